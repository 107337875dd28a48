/*
 * Checks that starting the activity binds the player view, player and interface client. It also
 * checks that tagView and playPauseButton get MainControlClickListener instances with action ids
 * 20 and 16.
 */
package com.example.diyvod;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainControlClickListener;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void startBindsScreenAndWiresControls() {
        assertNotNull(activity.binding.playerView);
        assertNotNull(activity.player);
        assertNotNull(activity.interfaceClient);
        assertEquals(20, ((MainControlClickListener) org.robolectric.Shadows.shadowOf(activity.binding.tagView).getOnClickListener()).actionId);
        assertEquals(16, ((MainControlClickListener) org.robolectric.Shadows.shadowOf(activity.binding.playPauseButton).getOnClickListener()).actionId);
    }
}
