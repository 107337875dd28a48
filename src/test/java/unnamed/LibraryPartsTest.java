/*
 * Robolectric unit tests for classes of the unnamed package, each exercised directly instead of
 * through the activity. Every test records what the callbacks see in the shared log list and
 * compares the order at the end. idle runs the main looper so that posted messages are delivered
 * before the check. app is the Robolectric application used to build views and popups.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.example.diyvodtv.R;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

import kotlin.sequences.Sequence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    final List<Object> log = new ArrayList<>();
    final Context app = RuntimeEnvironment.getApplication();

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventsReachListenersInOrderNestedLastLateListenerMissesEarlier() {
        // Events must be sent on the thread given to the constructor. A dispatcher bound to
        // another thread throws IllegalStateException.
        EventDispatcher d = new EventDispatcher(Looper.getMainLooper().getThread());
        d.addListener("a");
        d.addListener("b");
        // Event 2 is sent from inside event 1's callback for a. It is held until event 1 has
        // reached every listener, so b sees 1 before anyone sees 2.
        d.sendEvent(1, l -> {
            log.add("1" + l);
            if (l.equals("a")) {
                d.sendEvent(2, m -> log.add("2" + m));
            }
            return null;
        });
        // c, added after events 1 and 2 were sent, receives only event 3.
        d.addListener("c");
        d.sendEvent(3, l -> log.add("3" + l));
        assertEquals(List.of("1a", "1b", "2a", "2b", "3a", "3b", "3c"), log);
        assertThrows(IllegalStateException.class, () -> new EventDispatcher(new Thread()).sendEvent(1, l -> null));
    }

    @Test
    public void iterationFinishedEventSentOnceAlsoOnRelease() {
        // The expected "6{5, 6}" and "7{7}" show one callback per looper flush, covering the types
        // sent since the previous flush. release still flushes the pending 7.
        EventDispatcher d = new EventDispatcher(new CopyOnWriteArraySet(), Looper.getMainLooper(), Thread.currentThread(), HandlerClock::new, (t, types) -> log.add(t + "" + types), true);
        d.addListener("a");
        d.sendEvent(5, l -> null);
        d.sendEvent(6, l -> null);
        idle();
        d.sendEvent(7, l -> null);
        d.release();
        idle();
        assertEquals(List.of("6{5, 6}", "7{7}"), log);
        // The message posted through HandlerClock reaches the callback with the 0.5f argument as
        // its obj once the looper runs.
        HandlerClock clock = new HandlerClock(Looper.getMainLooper(), m -> log.add(m.obj));
        clock.sendMessage(32, 0.5f).send();
        idle();
        assertEquals(0.5f, log.get(2));
    }

    @Test
    public void loadEventsReachEachListenerOnItsHandler() {
        // Each record pairs a main-looper Handler with a listener. Callbacks therefore arrive only
        // after idle, in record order for each event.
        CopyOnWriteArrayList records = new CopyOnWriteArrayList();
        for (String name : new String[] {"x", "y"}) {
            records.add(new ListenerRecord(new Handler(Looper.getMainLooper()), new LoadEventListener() {
                public void onLoadStarted(LoadStartedEvent e) {
                    log.add(name + "started" + e.info.mediaStartTimeMs + "," + e.info.mediaEndTimeMs);
                }

                public void onLoadCompleted(LoadStartedEvent e) {
                    log.add(name + "completed");
                }

                public void onLoadError(LoadErrorEvent e) {
                    log.add(name + e.error.getMessage() + e.dispatcher.windowIndex);
                }

                public void onUpstreamDiscarded(UpstreamDiscardedEvent e) {
                    log.add(name + "discarded" + e.info.mediaEndTimeMs);
                }
            }));
        }
        // The windowIndex 4 given here is what onLoadError reads back through e.dispatcher.
        EventDispatcher2 d = new EventDispatcher2(records, 4, new MediaPeriodId("p", 1));
        DataSpec spec = new DataSpec("http://127.0.0.1/v.mp4", 0, -1);
        // 5000 arrives as mediaStartTimeMs 5, so times are divided by 1000. -9223372036854775807
        // stays unchanged instead. Likewise, 9000 in the discard call gives 9.
        d.notifyLoadStarted(spec, 1, 2, null, 0, null, 5000, -9223372036854775807L);
        d.notifyLoadCompleted(spec, 1, 2, null, 0, null, 0, 0);
        d.notifyLoadError(spec, 1, new IOException("boom"), false);
        d.notifyUpstreamDiscarded(spec, 1, 2, null, 0, null, 0, 9000, 0);
        idle();
        assertEquals(List.of("xstarted5,-9223372036854775807", "ystarted5,-9223372036854775807", "xcompleted", "ycompleted",
                "xboom4", "yboom4", "xdiscarded9", "ydiscarded9"), log);
    }

    @Test
    public void wrappersForwardAndAdjust() {
        // The fake loader returns fixed values and logs the position passed to reevaluateBuffer,
        // so the wrapper's forwarding can be read back.
        SequenceableLoader loader = new SequenceableLoader() {
            public boolean isLoading() { return true; }
            public boolean continueLoading(LoadingInfo info) { return info.playbackPositionUs > 0; }
            public long getBufferedPositionUs() { return 1; }
            public long getNextLoadPositionUs() { return 2; }
            public void reevaluateBuffer(long p) { log.add(p); }
        };
        List items = new ArrayList(List.of("i"));
        // Clearing items after construction still leaves "i" in w.items, so the wrapper keeps its
        // own copy of the list.
        DelegateWithList w = new DelegateWithList(loader, items);
        items.clear();
        w.reevaluateBuffer(7);
        // continueLoading passes the loader's answer through: true for position 3, false for 0.
        assertTrue(w.isLoading() && w.continueLoading(new LoadingInfo(3)) && !w.continueLoading(new LoadingInfo(0)));
        assertEquals(List.of(1L, 2L, 7L, "i"), List.of(w.getBufferedPositionUs(), w.getNextLoadPositionUs(), log.get(0), w.items.get(0)));
        // OffsetAdjuster returns a FinalStep unchanged. Other steps get the config's 200
        // subtracted from their time, so 1000 becomes 800.
        OffsetAdjuster adjuster = new OffsetAdjuster(new PlaybackConfig(200));
        FinalStep last = new FinalStep(5000);
        assertSame(last, adjuster.wrap(last));
        assertEquals(800, adjuster.wrap(() -> 1000).timeMs());
    }

    @Test
    public void valueTypesCompareByValue() {
        // Two separately built but identical times must be equal with equal hashes. Changing only
        // the MediaPeriodId's second value makes them differ.
        PlayerEventTime t = new PlayerEventTime(1, new Timeline("w"), 0, new MediaPeriodId("p", 2), 3, new Timeline("w"), 0, null, 4, 5);
        PlayerEventTime same = new PlayerEventTime(1, new Timeline("w"), 0, new MediaPeriodId("p", 2), 3, new Timeline("w"), 0, null, 4, 5);
        assertTrue(t.equals(same) && t.hashCode() == same.hashCode());
        assertNotEquals(t, new PlayerEventTime(1, new Timeline("w"), 0, new MediaPeriodId("p", 3), 3, new Timeline("w"), 0, null, 4, 5));
        CacheOwner owner = new CacheOwner();
        // CompositeKey equality needs the same CacheOwner instance. Equal strings with a new owner
        // are not equal.
        CompositeKey key = new CompositeKey("k", "t", owner);
        assertTrue(key.equals(new CompositeKey("k", "t", owner)) && !key.equals(new CompositeKey("k", "t", new CacheOwner())));
        MenuCache cache = new MenuCache();
        Entry entry = new Entry(key, "v");
        cache.store.put(key, entry);
        // findEntry matches by an equal key, not the same object, and gives null for an unknown
        // key.
        assertSame(entry, cache.findEntry(new CompositeKey("k", "t", owner)));
        assertNull(cache.findEntry("none"));
        // SubscriptionEndpoint compares and prints all four fields, including the mutable isValid.
        // Setting it alone makes two endpoints unequal.
        SubscriptionEndpoint e = new SubscriptionEndpoint("u", null, 0, new ArrayList());
        SubscriptionEndpoint f = new SubscriptionEndpoint("u", null, 0, new ArrayList());
        assertTrue(e.equals(f) && e.hashCode() == f.hashCode());
        f.isValid = true;
        assertNotEquals(e, f);
        assertEquals("SubscriptionEndpoint(url=u, isValid=null, latencyMs=0, apis=[])", e.toString());
    }

    @Test
    public void menuClickSelectsItemOnlyWhenCallbackAndMenuPrepared() {
        View toolbar = new View(app);
        MenuHolder holder = new MenuHolder(toolbar, "Home");
        MenuClickHandler click = new MenuClickHandler(holder);
        click.onClick(toolbar);
        // Clicks reach the window callback only once both windowCallback is set and menuPrepared
        // is true. It then gets onMenuItemSelected with 0 and an item titled with the holder's
        // "Home".
        holder.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Window.Callback.class},
                (p, m, a) -> log.add(a[0] + ":" + ((MenuItem) a[1]).getTitle()));
        click.onClick(toolbar);
        holder.menuPrepared = true;
        click.onClick(toolbar);
        assertEquals(List.of("0:Home"), log);
    }

    @Test
    public void frameSendsKeysToControllerAndClosesPanelOnTouchOutside() {
        PopupController controller = new PopupController();
        controller.onPanelClosed = log::add;
        // On the 100 by 100 frame, an ACTION_DOWN 4 px past the right edge is not intercepted. One
        // 6 px past it is intercepted and closes panel 0.
        TouchInterceptFrameLayout frame = new TouchInterceptFrameLayout(controller, new ThemedContext(app, R.style.AppTheme));
        frame.layout(0, 0, 100, 100);
        controller.panels.put(0, new PopupWindow(app));
        assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 0, 104, 50, 0)));
        assertTrue(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 0, 106, 50, 0)));
        assertNull(controller.getPanel(0));
        controller.panels.put(0, new PopupWindow(app));
        // Back key-up closes an open panel and is consumed; with no panel left it is not consumed.
        // The log gets panel 0 from both the touch and the key.
        assertTrue(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of(0, 0), log);
        assertFalse(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        frame.setBackgroundResource(android.R.drawable.btn_default);
        assertNotNull(frame.getBackground());
    }

    @Test
    public void elevationOverlayReadsTheAppTheme() {
        // The expected values are what AppTheme must supply: overlay enabled, a white overlay and
        // the listed accent and surface colors.
        ElevationOverlayConfig c = new ElevationOverlayConfig(new ThemedContext(app, R.style.AppTheme));
        assertTrue(c.enabled);
        assertEquals(List.of(0xFFFFFFFF, 0xFF4FC3F7, 0xFF202124), List.of(c.overlayColor, c.accentColor, c.surfaceColor));
    }

    @Test
    public void functionReferenceFindsNextMatchOrIterates() {
        // NEXT_REFERENCE calls next on a MatcherMatchResult. From the match "1" in "a1b22" it
        // returns "22", and after the last match it returns null.
        ReflectiveFunctionReference next = ReflectiveFunctionReference.NEXT_REFERENCE;
        String input = "a1b22";
        java.util.regex.Matcher m = Pattern.compile("\\d+").matcher(input);
        m.find();
        MatcherMatchResult second = (MatcherMatchResult) next.invoke(new MatcherMatchResult(m, input));
        assertEquals("22", second.matcher.group());
        assertNull(next.invoke(second));
        // it calls iterator on a Sequence, so a lambda sequence over "x" yields "x".
        ReflectiveFunctionReference it = new ReflectiveFunctionReference(Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 1);
        assertEquals("x", ((java.util.Iterator) it.invoke((Sequence) () -> List.of("x").iterator())).next());
        ReflectiveFunctionReference again = new ReflectiveFunctionReference(MatcherMatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);
        // again must equal NEXT_REFERENCE and hash the same, while it must not. toString names the
        // function and notes that Kotlin reflection is not available.
        assertTrue(again.equals(next) && again.hashCode() == next.hashCode() && !it.equals(next));
        assertEquals("function next (Kotlin reflection is not available)", next.toString());
    }
}
