/*
 * Robolectric tests of choosing content sources: the managed API list, subscription interfaces
 * with their API lists, categories, and the paged video list. Dialogs are found with
 * ShadowDialog.getLatestDialog, so every lookup reads the dialog opened last. list returns one of
 * its list containers by id; subscription builds a JSON array holding the test server's
 * subscription URL. Speed tests and loads finish asynchronously, so results are awaited with
 * waitFor before asserting.
 */
package com.example.diyvod;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.example.diyvodtv.R;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SourcesTest extends AppTestBase {
    private ViewGroup list(int id) {
        return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String subscription() {
        return "[\"" + server.base() + "/subscription\"]";
    }

    @Test
    public void apiBrowserSpeedTestsAndSelects() throws Exception {
        // With no sources, the speed-test button only toasts that there are no API sources to
        // test.
        click(activity.binding.codecView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestManagedApis));
        assertEquals("暂无API资源可测速", toast());
        ShadowDialog.getLatestDialog().dismiss();
        setSources(twoApis(), "[]");
        click(activity.binding.codecView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestManagedApis));
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestManagedApis)).equals("测速完成 2/2"));
        // Row 1 is the second API, 乙. After testing, its text must end with a measured latency in
        // ms.
        assertTrue(text(list(R.id.tvManagedApiList).getChildAt(1)).matches("乙  \\d+ ms"));
        click(list(R.id.tvManagedApiList).getChildAt(1));
        assertEquals("已选择：乙", toast());
        assertEquals("已切换API资源", text(activity.binding.hintView));
        // Choosing it stores api(2) as selected_api_url. It also loads 2 categories and 7 videos
        // from the test server.
        assertEquals(api(2), activity.interfaceRepository.prefs.getString("selected_api_url", null));
        waitFor(() -> activity.categories.size() == 2 && activity.adapter.getItemCount() == 7);
        click(activity.binding.codecView);
        // On reopening, row 0 reads only 乙, the selected API, with no latency.
        assertEquals("乙", text(list(R.id.tvManagedApiList).getChildAt(0)));
    }

    @Test
    public void interfaceBrowserRefreshesTestsAndSelects() throws Exception {
        // The stored subscription list is read when infoView is clicked. Its first endpoint must
        // then fetch two APIs from the test server.
        activity.interfaceRepository.prefs.edit().putString("subscriptions", subscription()).commit();
        click(activity.binding.infoView);
        SubscriptionEndpoint endpoint = activity.subscriptions.get(0);
        waitFor(() -> endpoint.apis.size() == 2);
        // resolutionView opens the interface browser with that same endpoint selected and marked
        // available.
        click(activity.binding.resolutionView);
        assertSame(endpoint, activity.selectedSubscription);
        assertTrue(text(list(R.id.tvSubscriptionList).getChildAt(0)).endsWith("可用"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestSubscriptions));
        // Testing must set isValid to true and put a latency on the row.
        waitFor(() -> Boolean.TRUE.equals(endpoint.isValid) && text(list(R.id.tvSubscriptionList).getChildAt(0)).endsWith(" ms"));
        // Clicking the row starts a refresh: the hint first reads "refreshing", then "refreshed".
        list(R.id.tvSubscriptionList).getChildAt(0).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTvInterfaceHint)).startsWith("正在刷新接口："));
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTvInterfaceHint)).startsWith("已刷新"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnTvTestSubscriptionApis));
        waitFor(() -> text(list(R.id.tvSubscriptionApiList).getChildAt(1)).endsWith(" ms"));
        // Picking the subscription's first API switches selected_source to "subscription" and the
        // interface URL to the subscription URL, then loads 12 videos.
        click(list(R.id.tvSubscriptionApiList).getChildAt(0));
        assertEquals("subscription", activity.interfaceRepository.prefs.getString("selected_source", null));
        assertEquals(server.base() + "/subscription", activity.interfaceRepository.getInterfaceUrl());
        assertEquals("已切换接口资源", text(activity.binding.hintView));
        waitFor(() -> activity.adapter.getItemCount() == 12);
    }

    @Test
    public void categoriesNeedAnApiAndKeepTheirRules() throws Exception {
        // Both category controls refuse to act until an API is selected. After onApiSelected with
        // api(1), three categories load.
        click(activity.binding.chapterLabel);
        assertEquals("请先选择API影视接口", toast());
        click(activity.binding.captionView);
        assertEquals("请先选择API影视接口", toast());
        activity.interfaceRepository.prefs.edit().putString("selected_api_name", "甲").commit();
        activity.onApiSelected(api(1));
        waitFor(() -> activity.categories.size() == 3);
        click(activity.binding.subtitleLabel);
        // Row 2 of the category list is the TV series category. Selecting it loads 9 videos.
        click(activity.categoryList.getChildAt(2));
        assertEquals("分类：电视剧", text(activity.binding.subtitleLabel));
        waitFor(() -> activity.adapter.getItemCount() == 9);
        // A target built with the current categoryRequestId stands for the live request. An error
        // answer toasts a failure but keeps the three categories.
        RequestTarget target = new RequestTarget(activity.categoryRequestId, 0, activity, activity.categoryRequest);
        target.apply(new Response(new ErrorPayload(new IOException())));
        assertEquals("分类加载失败", toast());
        assertEquals(3, activity.categories.size());
        // An answer with the previous id is ignored, so even an empty list leaves the categories
        // alone.
        new RequestTarget(activity.categoryRequestId - 1, 0, activity, activity.categoryRequest).apply(new Response(List.of()));
        assertEquals(3, activity.categories.size());
        // Only a then d come first, so b (id 0), c (repeating id 3) and the blank-named entry are
        // all dropped from the answer.
        target.apply(new Response(List.of(new Category(3, "a"), new Category(0, "b"), new Category(3, "c"), new Category(5, " "), new Category(4, "d"))));
        assertEquals("a d", activity.categories.get(0).name + " " + activity.categories.get(1).name);
        // chapterLabel afterwards resets currentCategory to id 0.
        click(activity.binding.chapterLabel);
        assertEquals(0, activity.currentCategory.id);
    }

    @Test
    public void videoListPagesOnScrollAndPlaysAClickedVideo() throws Exception {
        // With two APIs, choosing the first loads page 1 of 3, holding 12 videos.
        setSources(twoApis(), "[]");
        click(activity.binding.codecView);
        click(list(R.id.tvManagedApiList).getChildAt(0));
        waitFor(() -> activity.adapter.getItemCount() == 12 && activity.totalPages == 3);
        // Each scroll far past the end loads the next page: 12, then 24, then 29 items. A scroll
        // after page 3 must start no load.
        activity.binding.recyclerView.scrollTo(0, 100000);
        waitFor(() -> activity.adapter.getItemCount() == 24);
        activity.binding.recyclerView.scrollTo(0, 200000);
        waitFor(() -> activity.adapter.getItemCount() == 29);
        activity.binding.recyclerView.scrollTo(0, 300000);
        assertFalse(activity.isLoading);
        // In the stub layout, the recyclerView's child is the column, its child 0 is the first
        // row, and that row's child 2 is the third video. Clicking it must play a queue titled
        // 示例电影 3 with three lines.
        click(((ViewGroup) ((ViewGroup) activity.binding.recyclerView.getChildAt(0)).getChildAt(0)).getChildAt(2));
        waitFor(() -> activity.player.isPlaying());
        assertEquals("示例电影 3", activity.playQueue.title);
        assertEquals(3, activity.playQueue.items.size());
    }
}
