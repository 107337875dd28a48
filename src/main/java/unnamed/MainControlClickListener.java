/*
 * Turns one click into one main-screen action, chosen by the integer id given at construction.
 * onClick dispatches the id to a private method, and each method works only through the shared
 * MainActivity: its player, bindings, repositories, dialog helpers and fields such as
 * remoteServer, muted, repeatEnabled and rotation. Playback actions change the player and then
 * call refreshControls(true, false). Dialog actions inflate a layout, look up each required view
 * and stop, after reporting, at the first one missing. Only then do they build the dialog, attach
 * listeners and press effects, show it and size it. The remote action also restarts a two-socket
 * server and keeps it in activity.remoteServer.
 */
package unnamed;

import android.view.View;

import com.example.diyvod.MainActivity;
import com.example.diyvodtv.R;

/**
 * Click handler for the main screen's controls and dialogs; the action id picks the behaviour.
 */
public final class MainControlClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction; each value 0 to 20 picks one action in onClick, and any other value
     * leaves fullscreen.
     */
    public final int actionId;
    /**
     * Shared by every action: all player, view and state changes go through this activity, so this
     * listener holds no state of its own.
     */
    public final MainActivity activity;

    public MainControlClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Runs on the main thread because it is a View click callback, so every action below may touch
     * views directly.
     */
    @Override
    public void onClick(View v) {
        // Ids 2 and 3 reach the same refreshSources call, and so do ids 6 and 7 with openVodList.
        // Any id outside 0 to 20, negative ones included, falls to the default and leaves
        // fullscreen.
        switch(actionId) {
            case 0:
                performRefreshControlsAction();
                break;
            case 1:
                performPreviousEpisodeAction();
                break;
            case 2:
                performRefreshInterfaceAction();
                break;
            case 3:
                performRefreshSourcesAction();
                break;
            case 4:
                performRestartAction();
                break;
            case 5:
                performOpenApiBrowserAction();
                break;
            case 6:
                performBrowseVideosAction();
                break;
            case 7:
                performOpenVodListAction();
                break;
            case 8:
                performShowShareDialogAction();
                break;
            case 9:
                performOpenTvInterfaceBrowserAction();
                break;
            case 10:
                performOpenTvApiBrowserAction();
                break;
            case 11:
                performExternalPlayAction();
                break;
            case 12:
                performRewindAction();
                break;
            case 13:
                performStartRemoteAction();
                break;
            case 14:
                performFastForwardAction();
                break;
            case 15:
                performNextEpisodeAction();
                break;
            case 16:
                performTogglePlaybackAction();
                break;
            case 17:
                performToggleRepeatAction();
                break;
            case 18:
                performToggleVolumeAction();
                break;
            case 19:
                performShowChannelGridAction();
                break;
            case 20:
                performRotateVideoAction();
                break;
            default:
                performLeaveFullscreenAction();
                break;
        }
    }

    private void performRefreshControlsAction() {
        activity.refreshControls(true, true);
    }

    /**
     * Moves back one item without the second flag set, then refreshes the controls the same way
     * the seek and toggle actions do.
     */
    private void performPreviousEpisodeAction() {
        activity.tryAdvance(-1, false);
        activity.refreshControls(true, false);
    }

    private void performRefreshInterfaceAction() {
        MainActivity.refreshSources(activity);
    }

    private void performRefreshSourcesAction() {
        MainActivity.refreshSources(activity);
    }

    private void performRestartAction() {
        // Two checks come before a restart, each with its own message: the queue must exist, and
        // at least one item must have a source type other than OTHER. An empty item list leaves ok
        // false, so it gets the same message as a list of OTHER items only.
        PlayQueue queue = activity.playQueue;
        if (queue == null) {
            activity.showMessage(1000L, "当前没有正在播放的影片");
            return;
        }
        boolean ok = false;
        if (!queue.items.isEmpty()) {
            java.util.Iterator<MediaSource> it = queue.items.iterator();
            while(it.hasNext()) {
                if (it.next().sourceType != SourceType.OTHER) {
                    ok = true;
                    break;
                }
            }
        }
        if (!ok) {
            activity.showMessage(1000L, "该影片暂无播放地址");
            return;
        }
        // Playback is stopped before the same queue starts again, so the restart reuses the queue
        // object and does not build a new one.
        activity.stopPlayback();
        activity.startPlayback(queue, true);
    }

    private void performOpenApiBrowserAction() {
        // The API browser opens on a fresh category with id 0 and the label that means "all", and
        // only after an API has been chosen; with no API it shows a 1.4-second message.
        if (activity.selectedApi == null) {
            activity.showMessage(1400L, "请先选择API影视接口");
        } else {
            activity.showCategory(new Category(0, "全部"), null);
        }
    }

    private void performBrowseVideosAction() {
        if (activity.selectedApi == null) {
            activity.showMessage(1400L, "请先选择API影视接口");
        } else {
            activity.openVodList();
        }
    }

    private void performOpenVodListAction() {
        if (activity.selectedApi == null) {
            activity.showMessage(1400L, "请先选择API影视接口");
        } else {
            activity.openVodList();
        }
    }

    private void performShowShareDialogAction() {
        // With no app links the click does nothing: no message, no dialog.
        if (activity.appLinks.items.isEmpty()) return;
        android.view.View v = activity.getLayoutInflater().inflate(R.layout.dialog_share_app, null, false);
        int id = R.id.imgShareQr;
        android.widget.ImageView image = ((android.widget.ImageView) (ViewBinder.findView(v, id)));
        if (image == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
            return;
        }
        // The dialog is created before the QR bitmap is set. The bitmap comes from a 360-sized QR
        // base passed through drawQr with a fixed string, and the dialog is sized by 0.58 and 0.82
        // after show().
        android.app.Dialog dialog = activity.createDialog((android.widget.LinearLayout) v);
        image.setImageBitmap(MainActivity.drawQr(QrCodeGenerator.createQrBitmap(activity, 360),
                "https://www.tvapp.example/?app=tv"));
        dialog.show();
        activity.sizeDialog(dialog, 0.58f, 0.82f);
    }

    private void performOpenTvInterfaceBrowserAction() {
        // Read before any view lookup; the loop below searches this list for the subscription to
        // preselect.
        java.util.ArrayList<SubscriptionEndpoint> loaded = activity.subscriptions;
        android.view.View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_tv_interface_browser, null, false);
        int id = R.id.btnCloseTvInterfaceBrowser;
        android.widget.ImageButton btnClose = ((android.widget.ImageButton) (ViewBinder.findView(rootView, id)));
        if (btnClose == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnTvTestSubscriptionApis;
        android.widget.TextView btnTestSub = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnTestSub == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnTvTestSubscriptions;
        android.widget.TextView btnTestSets = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnTestSets == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvSubscriptionApiList;
        android.widget.LinearLayout subApiList = ((android.widget.LinearLayout) (ViewBinder.findView(rootView, id)));
        if (subApiList == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvSubscriptionList;
        android.widget.LinearLayout settingsList = ((android.widget.LinearLayout) (ViewBinder.findView(rootView, id)));
        if (settingsList == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvTvInterfaceHint;
        android.widget.TextView tvHint = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (tvHint == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        // Reached only when all six views exist; a missing view reports its resource name and
        // returns before any dialog is created.
        TvInterfaceBinding binding = new TvInterfaceBinding((android.widget.LinearLayout) rootView, btnClose, btnTestSub, btnTestSets, subApiList, settingsList, tvHint);
        android.app.Dialog dialog = activity.createDialog((android.widget.LinearLayout) rootView);
        // Preselection order: the entry whose URL matches the stored interface URL by sameUrl,
        // else the first element of the loaded list. That fallback covers both a null stored URL
        // and a URL with no match.
        String lastUrl = activity.interfaceRepository.getInterfaceUrl();
        SubscriptionEndpoint last = null;
        if (lastUrl != null) {
            java.util.Iterator<SubscriptionEndpoint> it = loaded.iterator();
            while(it.hasNext()) {
                SubscriptionEndpoint a = it.next();
                if (MainActivity.sameUrl(a.url, lastUrl)) {
                    last = a;
                    break;
                }
            }
            if (last == null) {
                last = (SubscriptionEndpoint) CollectionExtensions.firstElement(loaded);
            }
        } else {
            last = (SubscriptionEndpoint) CollectionExtensions.firstElement(loaded);
        }
        // Stored on the activity before setupInterfaceDialog runs, so the setup and the listeners
        // below read this selection.
        activity.selectedSubscription = last;
        btnClose.setOnClickListener(new DialogDismissListener(dialog, 5));
        // Both test buttons share one listener class; id 0 goes to the subscription-set button and
        // id 1 to the subscription-API button, and each receives the binding and dialog.
        btnTestSets.setOnClickListener(new InterfaceClickListener(activity, binding, dialog, 0));
        btnTestSub.setOnClickListener(new InterfaceClickListener(activity, binding, dialog, 1));
        activity.applyPressEffect(btnClose, 1.04f);
        activity.applyPressEffect(btnTestSets, 1.04f);
        activity.applyPressEffect(btnTestSub, 1.04f);
        activity.setupInterfaceDialog(binding, dialog);
        dialog.show();
        activity.sizeDialog(dialog, 0.96f, 0.9f);
    }

    private void performOpenTvApiBrowserAction() {
        android.view.View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_tv_api_browser, null, false);
        int id = R.id.btnCloseTvApiBrowser;
        android.widget.ImageButton btnClose = ((android.widget.ImageButton) (ViewBinder.findView(rootView, id)));
        if (btnClose == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnTvTestManagedApis;
        android.widget.TextView btnTest = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnTest == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvManagedApiList;
        android.widget.LinearLayout apiList = ((android.widget.LinearLayout) (ViewBinder.findView(rootView, id)));
        if (apiList == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        // Built only after all three views are found; the close and test buttons get listener id
        // 6, and setupManagedApiDialog fills the list before the dialog is shown.
        ApiBrowserBinding binding = new ApiBrowserBinding((android.widget.LinearLayout) rootView, btnClose, btnTest, apiList);
        android.app.Dialog dialog = activity.createDialog((android.widget.LinearLayout) rootView);
        btnClose.setOnClickListener(new DialogDismissListener(dialog, 6));
        btnTest.setOnClickListener(new ClickHandler(activity, binding, dialog, 6));
        activity.applyPressEffect(btnClose, 1.04f);
        activity.applyPressEffect(btnTest, 1.04f);
        activity.setupManagedApiDialog(binding, dialog);
        dialog.show();
        activity.sizeDialog(dialog, 0.96f, 0.9f);
    }

    private void performExternalPlayAction() {
        android.view.View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_external, null, false);
        int id = R.id.btnExitExternal;
        android.widget.TextView btnClose = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnClose == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnLocalFile;
        android.widget.LinearLayout btnPickFile = ((android.widget.LinearLayout) (ViewBinder.findView(rootView, id)));
        if (btnPickFile == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnMediaLibrary;
        android.widget.TextView btnMediaLib = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnMediaLib == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.btnPlayExternal;
        android.widget.TextView btnPlay = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (btnPlay == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.editExternalUrl;
        android.widget.EditText editUrl = ((android.widget.EditText) (ViewBinder.findView(rootView, id)));
        if (editUrl == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        // Reached only when all five views exist. The binding carries the URL field to the play
        // handler (id 7), so the entered text is read when Play is clicked, not now.
        ExternalBinding binding = new ExternalBinding((android.widget.LinearLayout) rootView, btnClose, btnPickFile, btnMediaLib, btnPlay, editUrl);
        android.app.Dialog dialog = activity.createDialog((android.widget.LinearLayout) rootView);
        // Prefill order: the activity's current external URL if it is not blank, else the
        // "external_url" preference, with a null value turned into an empty string.
        String url = activity.externalUrl;
        String defUrl = url;
        if (StringExt.isBlank(defUrl)) {
            String storedUrl = activity.tvSettingsRepository.prefs.getString("external_url", "");
            defUrl = storedUrl;
            if (storedUrl == null) {
                defUrl = "";
            }
        }
        // The field is filled only when the URL is not blank, and the cursor goes to the end of
        // the text. For example, a 20-character URL puts the selection at index 20.
        if (!StringExt.isBlank(defUrl)) {
            editUrl.setText(defUrl);
            editUrl.setSelection(defUrl.length());
        }
        btnPickFile.setOnClickListener(new ViewDialogListener(dialog, activity, 1));
        btnMediaLib.setOnClickListener(new ViewDialogListener(dialog, activity, 2));
        btnPlay.setOnClickListener(new ClickHandler(activity, binding, dialog, 7));
        btnClose.setOnClickListener(new DialogDismissListener(dialog, 7));
        // The field is made focusable both ways, and the dialog is sized by width only (0.92), not
        // by the two-value sizeDialog.
        editUrl.setFocusable(true);
        editUrl.setFocusableInTouchMode(true);
        activity.applyPressEffect(btnPickFile, 1.025f);
        activity.applyPressEffect(btnMediaLib, 1.025f);
        activity.applyPressEffect(btnPlay, 1.025f);
        activity.applyPressEffect(btnClose, 1.025f);
        dialog.show();
        activity.setDialogWidth(dialog, 0.92f);
    }

    private void performRewindAction() {
        // Seeks 15000 ms (15 s) back from the current position. The raw target can be negative,
        // for example 10000 - 15000 = -5000, and clampPosition gets it before seekTo.
        activity.player.seekTo(activity.clampPosition(activity.player.getPosition() - 15000L));
        activity.refreshControls(true, false);
    }

    private void performStartRemoteAction() {
        java.lang.Object ipResult;
        try {
            // Looks for the first IPv4 address over all network interfaces. The interface list
            // passes through transform 22, flat-map 23, the IPV4 filter and map 24, and only the
            // first result is taken. Any Throwable here is wrapped in an ErrorPayload rather than
            // thrown.
            java.util.List<java.net.NetworkInterface> interfaces = java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces());
            NetworkInterfaceSource source;
            source = new NetworkInterfaceSource(interfaces);
            ErrorLogger transform;
            transform = new ErrorLogger(22);
            TransformSequence mappedList;
            mappedList = new TransformSequence(source, transform, 0);
            ErrorLogger flatMapTransform;
            flatMapTransform = new ErrorLogger(23);
            FlatMapSequence flattenedList;
            flattenedList = new FlatMapSequence(mappedList, flatMapTransform);
            IpAddressKind ipFilter;
            ipFilter = IpAddressKind.IPV4;
            TransformSequence filteredList;
            filteredList = new TransformSequence(flattenedList, ipFilter, 0);
            ErrorLogger mapTransform;
            mapTransform = new ErrorLogger(24);
            TransformSequence addressList;
            addressList = new TransformSequence(filteredList, mapTransform, 0);
            java.util.Iterator<?> iterator;
            iterator = addressList.iterator();
            java.lang.Object nextVal;
            if (iterator.hasNext()) {
                java.lang.Object next;
                next = iterator.next();
                java.net.Inet4Address addr;
                addr = (java.net.Inet4Address) next;
                nextVal = addr.getHostAddress();
            } else {
                nextVal = null;
            }
            ipResult = nextVal;
        } catch (Throwable throwable) {
            ipResult = new ErrorPayload(throwable);
        }
        // An ErrorPayload from the lookup becomes null, so a lookup failure and an empty interface
        // list both end at the "no LAN IP" message below.
        String ip = (String) (ipResult instanceof ErrorPayload ? null : ipResult);
        // A blank address gets the same 2-second message as a null one, and the method returns
        // before any server is touched.
        if (ip == null || StringExt.isBlank(ip)) {
            activity.showMessage(2000L, "未检测到局域网IP，请先连接Wi-Fi或有线网络");
            return;
        }
        // Any running server is stopped and the field cleared before a new one starts, so a failed
        // start leaves no server recorded on the activity.
        RemoteServer previous = activity.remoteServer;
        if (previous != null) {
            previous.stop();
        }
        activity.remoteServer = null;
        // Builds a 10-character token from a 32-character alphabet with SecureRandom, giving 32^10
        // = 2^50 possible tokens. The token is passed to the server and also put into the URL
        // shown to the user.
        java.util.Random rnd = new java.security.SecureRandom();
        StringBuilder tokenBuilder = new StringBuilder();
        int i = 0;
        while (i < 10) {
            tokenBuilder.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(rnd.nextInt("abcdefghijkmnpqrstuvwxyz23456789".length())));
            i++;
        }
        String token = tokenBuilder.toString();
        RemoteServer server = new RemoteServer(java.util.Objects.requireNonNull(activity.getApplicationContext()), token, new DownloadCallback(0, activity), new ErrorCallback(activity, 4));
        java.util.concurrent.Executor exec = server.executor;
        // The sockets are bound only when started flips from false to true. Port 8787 is bound
        // first, then 8788, and one ServerTask (0 and 1) is handed to the server's executor for
        // each.
        if (server.started.compareAndSet(false, true)) {
            try {
                java.net.ServerSocket s1 = new java.net.ServerSocket();
                // Each socket is stored before it binds, so that stop() closes it if the bind fails.
                server.socket = s1;
                s1.setReuseAddress(true);
                s1.bind(new java.net.InetSocketAddress(8787));
                java.net.ServerSocket s2 = new java.net.ServerSocket();
                server.secondarySocket = s2;
                s2.setReuseAddress(true);
                s2.bind(new java.net.InetSocketAddress(8788));
                exec.execute(new ServerTask(server, 0));
                exec.execute(new ServerTask(server, 1));
            } catch (Throwable t) {
                // If either bind fails, the server is stopped (closing both sockets),
                // activity.remoteServer stays null, and no dialog is shown.
                server.stop();
                activity.showMessage(1800L, "远程设置服务启动失败，请稍后重试");
                return;
            }
        }
        // Recorded on the activity only after both binds succeed, or when started was already
        // true.
        activity.remoteServer = server;
        // The address shown and encoded in the QR uses the detected IP, port 8787 only and the
        // token as a query parameter; port 8788 does not appear in it.
        String url = "http://" + ip + ":8787/?token=" + token;
        android.view.View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_remote_settings, null, false);
        int id = R.id.btnCloseRemoteSettings;
        android.widget.ImageButton btnClose = ((android.widget.ImageButton) (ViewBinder.findView(rootView, id)));
        if (btnClose == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.imgRemoteQr;
        android.widget.ImageView imgQr = ((android.widget.ImageView) (ViewBinder.findView(rootView, id)));
        if (imgQr == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvRemoteAddress;
        android.widget.TextView tvAddr = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (tvAddr == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        // This hint view is required to exist but is not kept or changed.
        id = R.id.tvRemoteHint;
        if (((android.widget.TextView) (ViewBinder.findView(rootView, id))) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        id = R.id.tvRemoteStatus;
        android.widget.TextView tvStatus = ((android.widget.TextView) (ViewBinder.findView(rootView, id)));
        if (tvStatus == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return;
        }
        android.app.Dialog dialog = activity.createDialog((android.widget.LinearLayout) rootView);
        // Touching outside does not close the dialog, but the back key still cancels it. Either
        // way ServerDismissListener runs on dismiss, so every way of closing the dialog reaches
        // that listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        tvAddr.setText(url);
        tvStatus.setText("远程设置已开启 · 无时间限制，退出此窗口后关闭\n建议照相机或微信扫描，可浏览器直接输入上方地址登入。");
        // The QR base is 540 here against 360 for the share dialog, and it encodes the same URL
        // set in the address text.
        imgQr.setImageBitmap(MainActivity.drawQr(QrCodeGenerator.createQrBitmap(activity, 540), url));
        btnClose.setOnClickListener(new DialogDismissListener(dialog, 1));
        activity.applyPressEffect(btnClose, 1.04f);
        dialog.setOnDismissListener(new ServerDismissListener(activity));
        // The screen is kept on, so the device stays awake while the remote page is in use. The
        // flag is not cleared in this method.
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.show();
        activity.sizeDialog(dialog, 0.96f, 0.9f);
    }

    private void performFastForwardAction() {
        // Seeks 15000 ms forward; the target may pass the media length, and clampPosition is given
        // the raw sum.
        activity.player.seekTo(activity.clampPosition(activity.player.getPosition() + 15000L));
        activity.refreshControls(true, false);
    }

    private void performNextEpisodeAction() {
        // Moves forward by one, mirroring the previous-episode action with +1.
        activity.tryAdvance(1, false);
        activity.refreshControls(true, false);
    }

    private void performTogglePlaybackAction() {
        // A playing player is paused. Otherwise a playback state of 4 first seeks to 0, so that
        // state resumes from the start and not from its current position.
        if (activity.player.isPlaying()) {
            activity.player.setPlayWhenReady(false);
        } else {
            if (activity.player.getPlaybackState() == 4) {
                activity.player.seekTo(0L);
            }
            activity.player.setPlayWhenReady(true);
        }
        activity.refreshControls(true, false);
    }

    private void performToggleRepeatAction() {
        // The flag is flipped first, and repeat mode, label text and color all follow the new
        // value: repeat mode 1 with the checkmark label when on, 0 when off.
        activity.repeatEnabled = !activity.repeatEnabled;
        activity.player.setRepeatMode(activity.repeatEnabled ? 1 : 0);
        activity.binding.liveLabel.setText(activity.repeatEnabled ? "循环 ✓" : "循环");
        // An active toggle shows white, an inactive one light gray.
        activity.binding.liveLabel.setTextColor(activity.repeatEnabled ? android.graphics.Color.WHITE : android.graphics.Color.LTGRAY);
        activity.refreshControls(true, false);
    }

    private void performToggleVolumeAction() {
        // The old value decides the new volume: muted before means volume 1.0 now, unmuted before
        // means 0.0. The flag is flipped before the label is drawn, so the label uses the new
        // state.
        boolean isMuted = activity.muted;
        activity.muted = !isMuted;
        PlayerController player = activity.player;
        float targetVolume = isMuted ? 1.0f : 0.0f;
        // Runs before the volume field is read. Clamping keeps the value in 0 to 1, which 0.0 and
        // 1.0 already satisfy.
        player.ensureInitialized();
        float safeVolume = MathUtils.clamp(targetVolume, 0.0f, 1.0f);
        // The player message (32) and the listener event (22) go out only when the volume really
        // changes, so a click that leaves it equal sends neither.
        if (player.volume != safeVolume) {
            player.volume = safeVolume;
            player.exoPlayer.messenger.sendMessage(32, safeVolume).send();
            player.listeners.sendEvent(22, new VolumeListener(safeVolume));
        }
        // The label, icon and color all follow the new muted state: when muted it shows the
        // volume-off icon in light gray, otherwise volume-up in white.
        activity.binding.subtitleView.setText(activity.muted ? "声音" : "静音");
        activity.binding.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.muted ? R.drawable.ic_volume_off : R.drawable.ic_volume_up, 0, 0, 0);
        activity.binding.subtitleView.setTextColor(activity.muted ? android.graphics.Color.LTGRAY : android.graphics.Color.WHITE);
        activity.refreshControls(true, false);
    }

    private void performShowChannelGridAction() {
        // The pending hide is removed and auto-hide stopped first, so the controls cannot hide on
        // their own while the grid is shown.
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
        activity.stopAutoHide();
        activity.binding.bottomBar.setVisibility(android.view.View.GONE);
        activity.showGrid();
        activity.binding.gridLayout.setVisibility(android.view.View.VISIBLE);
        // Posted rather than run here, so DeferredAction 10 runs on a later pass of the
        // main-thread queue, after the grid has been made visible.
        activity.binding.gridLayout.post(new DeferredAction(activity, 10));
    }

    private void performRotateVideoAction() {
        // Adds 90 degrees and wraps at 360, so 270 goes to 0 and the angle stays in 0, 90, 180 or
        // 270. The new angle is applied through a post to the player view and shown as a
        // whole-degree message.
        activity.rotation = (activity.rotation + 90f) % 360f;
        activity.binding.playerView.post(new DeferredAction(activity, 11));
        activity.showMessage(900L, "视频旋转 " + (int) activity.rotation + "°");
        activity.refreshControls(true, false);
    }

    private void performLeaveFullscreenAction() {
        // The default branch: any id not matched above, such as 21 or -1, ends here and leaves
        // fullscreen.
        activity.setFullscreen(false);
    }

}
