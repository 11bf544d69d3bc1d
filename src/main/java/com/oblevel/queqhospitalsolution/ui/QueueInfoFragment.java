/*
 * A fragment that shows one queue ticket, looked up by the number and QR string passed in its
 * arguments. onViewCreated builds the repository and view model, reads the arguments and finds the
 * views. setupListeners then shows the spinner, and loadQueueInfo observes the view model and
 * sends the request. Each result reaches showQueue, which fills the ticket card, shows a
 * translated error card, or opens LoginActivity on code "9001". Once a result has arrived, every
 * touch restarts a 3-second Handler delay; after that delay a 7-second on-screen countdown asks
 * the host activity, through QueueInfoListener, to close the fragment.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.auth.AppStorage;
import com.oblevel.queqhospitalsolution.auth.CryptoHelper;
import com.oblevel.queqhospitalsolution.auth.KeyProvider;
import com.oblevel.queqhospitalsolution.di.module.ApiConfig;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.Queue;
import com.oblevel.queqhospitalsolution.data.model.QueueInfo;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.data.network.ApiService;
import com.oblevel.queqhospitalsolution.data.network.ApiServiceBuilder;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.ui.repository.QueueRepository;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.viewmodel.QrCodeViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.Resource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.Charsets;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
public class QueueInfoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = QueueInfoFragment.class.getSimpleName();

    private ConstraintLayout queueSection;
    private FrameLayout errorSection;
    private TextView errorText, stationText, roomNameText, dateText, timeText, closeCountdownText;
    private AppCompatTextView statusText, roomNameSubText, queueNumberText;

    private LinearLayout queueInfoLayout;
    // Package-private so that ScaleInPreDrawListener can read it and animate it.
    FrameLayout closeButton;
    private ProgressBar loadingBar;
    // Holds the interval from the latest startCountdown call; cancelCountdown disposes it.
    private Disposable countdownSubscription;

    // Delays both the start of the auto-close countdown and the reveal of the close button.
    private Handler handler = new Handler();
    // hasQueueData becomes true on the first non-null showQueue call; until then
    // resetAutoCloseTimer does nothing, so touches made while loading start no countdown.
    // isAnimating lets only one scaleInView animation run at a time.
    private boolean hasQueueData, isAnimating;
    private ImageView logoImage;
    // Never reassigned in this class, so the second field of every log line is empty.
    private String logContext = "";

    private RecyclerView departmentList;
    private StationNameAdapter departmentAdapter;
    private QrCodeViewModel viewModel;

    // Both strings are filled from the arguments in onViewCreated and sent in the request body.
    private String queueNumber = "";
    private String queueQr = "";

    // readLanguage returns the code that showQueue compares with "th" to choose the date style.
    private LanguageStorage languageHelper = new LanguageStorage();

    // Interface to communicate with containing Activity
    protected interface QueueInfoListener {
        /**
         * These calls are made only if the host activity implements this interface; otherwise a
         * tap or a close does nothing beyond this fragment's own timer work.
         */
        void onQueueSectionClicked();

        void onCloseRequested();
    }

    // Kept as one fixed instance so that handler.removeCallbacks can find and drop the pending
    // post.
    private Runnable autoCloseRunnable = () -> startCountdown();

    // Fragments need a public no-argument constructor so they can be recreated; data arrives
    // through newInstance's arguments.
    public QueueInfoFragment() {

    }

    private void bindQueueSectionClick() {
        queueSection.setOnClickListener(view -> {
            resetAutoCloseTimer();
            // Check if the fragment's parent implements the indicated interface
            if (getActivity() instanceof QueueInfoListener) {
                ((QueueInfoListener) getActivity()).onQueueSectionClicked();
            }
        });
    }

    // The countdown is disposed first, so its interval cannot call closeWindow a second time while
    // the host is closing the fragment.
    private void closeWindow() {
        cancelCountdown();
        // Check if the fragment's parent implements the indicated interface
        if (getActivity() instanceof QueueInfoListener) {
            ((QueueInfoListener) getActivity()).onCloseRequested();
        }
    }

    // The observer starts from a failed Queue with error code "number_not_found" and replaces it
    // only on success. An error result containing "No address" becomes "unable to resolve host",
    // ResponseChecker's "token invalid." becomes "9001", and any other error keeps the default.
    // showQueue runs for every result either way.
    private void loadQueueInfo() {
        // The observer is tied to the view's lifecycle, so it stops receiving results once the
        // view is destroyed.
        viewModel.getQrCodeLiveData().observe(getViewLifecycleOwner(), qrCodeResult -> {
            ArrayList<String> stationNames = new ArrayList<>();
            Queue queue = new Queue("number_not_found", "", "", "", "", false, stationNames, "", "", "", 0, 0, "");
            if (qrCodeResult instanceof Resource.Success) {
                Resource.Success<QRCodeResponse> success = (Resource.Success<QRCodeResponse>) qrCodeResult;
                // The size test comes first, so get(0) below runs only on a non-empty list, and a
                // success also needs return code "0000".
                if (success.getValue().getQueue_info_list().size() > 0 && success.getValue().getReturnCode().equals("0000")) {
                    QRCodeResponse response = success.getValue();
                    // The first entry supplies the number, room, status, date and QR link; every
                    // entry adds its station name, so three entries give three names in the
                    // department list.
                    QueueInfo queue_info = response.getQueue_info_list().get(0);
                    // open department
                    ArrayList<String> stationName = new ArrayList<>();
                    for (int i = 0; i < response.getQueue_info_list().size(); i++) {
                        stationName.add(response.getQueue_info_list().get(i).getStationName());
                    }
                    queue = new Queue("", queue_info.getQueueNumberText(), queue_info.getRoomName(), queue_info.getStationName(), queue_info.getStatusName(), true, stationName, queue_info.getCreateDate(), queue_info.getCreateTime(), "", queue_info.getStatus(), queue_info.getQueueWaiting(), queue_info.getQrUrl());
                } else {
                    // The default "number_not_found" queue is left in place, so showQueue shows
                    // that error.
                    Log.e("ResponseData Fail 1", success.getValue().getReturnMessage());
                }
            } else if (qrCodeResult instanceof Resource.Error) {
                String errorMessage = ((Resource.Error) qrCodeResult).getMessage();
                if (errorMessage.contains("No address")) {
                    queue.setError_code("unable to resolve host");
                } else if (errorMessage.equals("token invalid.")) {
                    queue.setError_code("9001");
                }
            }
            showQueue(queue);
        });
        // The body carries the queue number, the current language code and the QR string.
        TextNumberRequest body = new TextNumberRequest(queueNumber, AppEnvironment.INSTANCE.getLanguageCode(), queueQr);
        viewModel.requestQrCode(body);
    }

    // Maps an error code to a readable message from string resources. The code is lower-cased
    // first. The first two tests ignore case, the next two match a substring and the last needs
    // exact equality. Any code that matches none of them is returned unchanged.
    private String translateError(String errorCode) {
        languageHelper.readLanguage();
        // Without an attached activity there is no context for the resources, so the raw code is
        // returned.
        if(getActivity() != null) {
            String error = errorCode.toLowerCase();
            Log.d("ErrorReason", error);
            if (error.equalsIgnoreCase(getActivity().getApplicationContext().getString(R.string.text_error_api_number_not_found)))
                return getActivity().getApplicationContext().getString(R.string.text_error_api_number_not_found_meaning);
            else if (error.equalsIgnoreCase(getActivity().getApplicationContext().getString(R.string.text_error_api_hospital_not_found)))
                return getActivity().getApplicationContext().getString(R.string.text_error_api_hospital_not_found_meaning);
            else if (error.contains(getActivity().getApplicationContext().getString(R.string.text_error_unable_to_resolve_host)))
                return getActivity().getApplicationContext().getString(R.string.text_error_unable_to_resolve_host_meaning);
            else if (error.contains(getActivity().getApplicationContext().getString(R.string.text_error_unable_to_decoded_qr)))
                return getActivity().getApplicationContext().getString(R.string.text_error_unable_to_decoded_qr_meaning);
            else if (error.equals(getActivity().getApplicationContext().getString(R.string.text_error_data_cannot_be_loaded)))
                return getActivity().getApplicationContext().getString(R.string.text_queue_information_was_not_found);
        }
        return errorCode;
    }

    private void hideLoading() {
        Log.e("pg_loading","hide");
        loadingBar.setVisibility(View.GONE);
    }

    // Must run after the view exists, because requireView throws before onCreateView has returned
    // one.
    private void initViews() {
        queueSection = requireView().findViewById(R.id.fl_queue_section);
        errorSection = requireView().findViewById(R.id.fl_error_section);
        errorText = requireView().findViewById(R.id.tvError);
        stationText = requireView().findViewById(R.id.tvStation);
        roomNameText = requireView().findViewById(R.id.tvRoomName);
        dateText = requireView().findViewById(R.id.tvDate);
        timeText = requireView().findViewById(R.id.tvTime);
        closeCountdownText = requireView().findViewById(R.id.tvTimeRemainingBeforeClose);
        statusText = requireView().findViewById(R.id.tvStatusName);
        roomNameSubText = requireView().findViewById(R.id.tvRoomName2);
        queueNumberText = requireView().findViewById(R.id.tvQueueNumber);

        queueInfoLayout = requireView().findViewById(R.id.ll_queue_information);
        closeButton = requireView().findViewById(R.id.fl_close_button);
        loadingBar = requireView().findViewById(R.id.pg_loading);
        departmentList = requireView().findViewById(R.id.rvLatestDepartment);

        logoImage = requireView().findViewById(R.id.imvLogo);

        // Two rows that scroll sideways; the adapter is created here but attached only in
        // showQueue.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        departmentList.setLayoutManager(layoutManager);
        departmentAdapter = new StationNameAdapter();

        // The logo loads only for a non-null, non-empty value, and surrounding spaces are trimmed
        // before loading.
        if (AppEnvironment.INSTANCE.getUserLogin().getHospital_logo() != null && !AppEnvironment.INSTANCE.getUserLogin().getHospital_logo().equals("")) {
            Glide.with(this).load(AppEnvironment.INSTANCE.getUserLogin().getHospital_logo().trim()).into(logoImage);
        }
    }

    // The keys set here are the ones onViewCreated reads back.
    public static QueueInfoFragment newInstance(String queueType, String queueNumber, String queueQr) {
        Bundle args = new Bundle();
        args.putString("INPUT_QUEUE_TYPE", queueType);
        args.putString("QUEUE_NUMBER", queueNumber);
        args.putString("QUEUE_QR", queueQr);

        QueueInfoFragment fragment = new QueueInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Grows the view from 10% to full size around its centre in 288 ms, with an overshoot. A call
    // made while another animation runs leaves its view untouched at whatever scale it already
    // has.
    final void scaleInView(final ViewGroup view) {
        if(!isAnimating) {
            isAnimating = true;
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setScaleX(.1f);
            view.setScaleY(.1f);
            view.animate()
                    .scaleX(1).scaleY(1)
                    .setDuration(288)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Cleared only when the animation ends, which lets the next
                            // scaleInView call run.
                            isAnimating = false;
                        }
                    });
        }
    }

    // The null test lets this run even when no countdown has ever been started; the text is hidden
    // either way.
    private void cancelCountdown() {
        closeCountdownText.setVisibility(View.GONE);
        if (countdownSubscription != null) {
            if (!countdownSubscription.isDisposed())
                countdownSubscription.dispose();
        }
    }

    // The interval emits 0 at once and then one value per second, each handled on the main thread.
    // The text counts down from 7 to 0, and at value 7, about seven seconds in, closeWindow
    // disposes the subscription.
    private void startCountdown() {
        closeCountdownText.setVisibility(View.VISIBLE);

        countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> {
                    // For example, at seconds = 2 the number shown is 7 - 2 = 5.
                    String countdownText = getString(R.string.text_close_window_text) + " " + (7 - seconds) + " " + getString(R.string.text_close_window_text_seconds);
                    closeCountdownText.setText(countdownText);
                    if(seconds == 7) {
                        closeWindow();
                        Log.e("setAutoCloseFragment", "" + 1);
                    }
                }, throwable -> cancelCountdown());
    }

    private void setupListeners() {
        // The spinner is shown before the request, so the hideLoading call at the start of
        // showQueue can remove it.
        showLoading();

        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // timer restarts.
        departmentList.setOnTouchListener((view, event) -> {
            resetAutoCloseTimer();
            return false;
        });

        loadQueueInfo();

        closeButton.setOnClickListener(v -> closeWindow());

        errorSection.setOnClickListener(v -> closeWindow());
    }
    // Does nothing for a null response apart from hiding the spinner. Both the success card and
    // the error card set hasQueueData, so auto-close applies to both.
    private void showQueue(Queue response) {
        String language = languageHelper.readLanguage();
        hideLoading();
        if(response != null) {
            hasQueueData = true;

            // Starts the idle timer: with no touch, the 7-second countdown begins after 3 s, so
            // the fragment closes about 10 s after the last touch.
            resetAutoCloseTimer();

            if (response.getSuccess()) {
                errorSection.setVisibility(View.GONE);

                if (response.getStation_name() != null) {
                    stationText.setText(response.getStation_name());
                }

                if (response.getQueue_number_text() != null) {
                    queueNumberText.setText(response.getQueue_number_text());
                }

                // With no room name, both room lines are hidden and the status line is pulled up
                // by a negative top margin.
                if(response.getRoom_name() == null) {
                    roomNameText.setVisibility(View.GONE);
                    roomNameSubText.setVisibility(View.GONE);
                    if(getActivity() != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusText.getLayoutParams();
                        lp.topMargin = (int) getActivity().getResources().getDimension(R.dimen.queue_information_textview_margin_negative_normal);
                    }
                } else {
                    // "Room 5 (Floor 2)" splits into "Room 5" and "(Floor 2)" on two lines. A name
                    // with two "(" splits into three parts, and one ending in "(" splits into one
                    // part, so both keep the full name on one line.
                    if(response.getRoom_name().contains("(")) {
                        String arr[] = response.getRoom_name().split("\\(");
                        if (arr.length == 2) {
                            roomNameText.setText(arr[0].trim());
                            String ln2 = "(" + arr[1].trim();
                            roomNameSubText.setText(ln2);
                            roomNameSubText.setVisibility(View.VISIBLE);
                        } else {
                            roomNameText.setText(response.getRoom_name());
                        }
                    } else {
                        roomNameText.setText(response.getRoom_name());
                    }
                }

                // Status 0 shows the waiting count. Other statuses show the status name with the
                // "icon_bag" and "icon_close" markers removed.
                if (response.getStatus() == 0) {
                    statusText.setText(requireContext().getString(R.string.text_waiting) + " " + response.getQueue_waiting() + " " + requireContext().getString(R.string.text_queue));
                } else {
                    String status_name = response.getStatus_name().replace("icon_bag","");
                    status_name = status_name.replace("icon_close","");
                    statusText.setText(status_name.trim());
                }

                if (response.getCreate_date() != null) {
                    try {
                        // Expects three dash-separated numbers: year, month and day. Any other
                        // shape, a number that will not parse, or an invalid date shows the raw
                        // text instead.
                        String[] date_text_arr = response.getCreate_date().split("-");
                        if(date_text_arr.length == 3) {
                            LocalDate date = LocalDate.of(Integer.parseInt(date_text_arr[0]), Integer.parseInt(date_text_arr[1]), Integer.parseInt(date_text_arr[2]));

                            String date_text = "";
                            // Thai dates use the Buddhist era year
                            if(language.equals("th"))
                                date_text = date.getDayOfMonth() + " " + date.getMonth().getDisplayName(TextStyle.SHORT, new Locale("th")) + " " + (date.getYear() + 543);
                            else
                                date_text = date.getDayOfMonth() + " " + date.getMonth().getDisplayName(TextStyle.SHORT, new Locale("en")) + " " + date.getYear();

                            dateText.setText(date_text);
                        } else {
                            dateText.setText(response.getCreate_date());
                        }
                    } catch (Exception e) {
                        dateText.setText(response.getCreate_date());
                    }
                }

                if (response.getCreate_time() != null) {
                    timeText.setText(response.getCreate_time());
                }

                // open department
                if (response.getStations() != null && response.getStations().size() != 0) {
                    // The station list is replaced only when it is non-empty; the adapter is
                    // attached either way.
                    departmentAdapter.setStations(response.getStations());
                }
                departmentList.setAdapter(departmentAdapter);

                showQueueInfo();

            } else {
                // Every failed result appends its raw response text to the daily log file before
                // the error is shown.
                writeErrorLog(response.getJson_response());
                // "9001" comes from a "token invalid." error: it opens the login screen and
                // finishes the host activity.
                if (response.getError_code().equals("9001")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    String err = translateError(response.getError_code());
                    errorText.setText(err);
                    errorSection.setVisibility(View.VISIBLE);
                    // Waiting for pre-draw means the view is laid out, so scaleInView gets real
                    // sizes for its centre pivot. The listener removes itself so it runs once, and
                    // returning false skips that frame, so the card is never drawn at full size
                    // before the animation starts.
                    errorSection.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                public boolean onPreDraw() {
                                    errorSection.getViewTreeObserver().removeOnPreDrawListener(this);
                                    scaleInView(errorSection);
                                    return false;
                                }
                            }
                    );
                }
            }
        }
    }

    // Hides any running countdown and replaces the pending delayed start, so only one 3-second
    // delay is pending at a time.
    private void resetAutoCloseTimer() {
        if(hasQueueData) {
            cancelCountdown();
            handler.removeCallbacks(autoCloseRunnable);
            handler.postDelayed(autoCloseRunnable, 3000); // default timeout = 3 second
        }
    }

    private void showLoading() {
        Log.e("pg_loading","show");
        loadingBar.setVisibility(View.VISIBLE);
    }

    // The ticket card animates first. By the time the close button appears 900 ms later, the 288
    // ms animation has ended, so isAnimating no longer blocks the button's own scale-in.
    private void showQueueInfo() {
        queueSection.setVisibility(View.VISIBLE);
        queueInfoLayout.setVisibility(View.VISIBLE);
        queueInfoLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        queueInfoLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        scaleInView(queueInfoLayout);
                        return false;
                    }
                }
        );

        // Show the close button 900 ms after the first animation
        handler.postDelayed(() -> {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.getViewTreeObserver().addOnPreDrawListener(
                    new ScaleInPreDrawListener(this));
        }, 900);
    }

    // The view model and the arguments must be ready before setupListeners, because loadQueueInfo
    // uses both.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiServiceBuilder<ApiService> apiServiceBuilder = new ApiServiceBuilder<>(ApiConfig.INSTANCE.getBaseUrl(), ApiService.class);
        QueueRepository queueRepository = new QueueRepository(AppEnvironment.INSTANCE.getUserLogin().getUser_token(), Objects.requireNonNull(apiServiceBuilder.getService()));
        // requireNonNull throws if the fragment is not attached to an activity.
        QrCodeViewModel.QrCodeViewModelFactory viewModelFactory = new QrCodeViewModel.QrCodeViewModelFactory(Objects.requireNonNull(getActivity()).getApplication(), getActivity(), queueRepository);

        // Scoped to this fragment, so a recreated view reuses the same view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(QrCodeViewModel.class);

        if (getArguments() != null) {
            queueNumber = getArguments().getString("QUEUE_NUMBER");
            getArguments().getString("INPUT_QUEUE_TYPE");
            queueQr = getArguments().getString("QUEUE_QR");
        }

        initViews();
        setupListeners();
        bindQueueSectionClick();

        // A touch anywhere on the root view restarts the idle timer. Returning true consumes the
        // event, and performClick is called to keep click handling and accessibility in step.
        view.setOnTouchListener((v, event) -> {
            resetAutoCloseTimer();
            view.performClick();
            return true;
        });
    }

    // Appends one line to a file named by the current day in the app's root directory: timestamp,
    // logContext, the given text and the first comma-separated field of the decrypted key,
    // followed by blank lines. Any exception is logged and swallowed, so showQueue goes on to show
    // the error.
    public void writeErrorLog(String log_text) {
        try {
            CryptoHelper cryptoHelper = new CryptoHelper();
            KeyProvider keyProvider = new KeyProvider();
            String key = "AUTH_FILE_KEY_PLACEHOLDER";
            // The key comes from decrypting the stored auth data with this constant.
            String generatedKey = cryptoHelper.decryptBase64(key, keyProvider.readAuth(requireContext()));

            String file_date = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            String[] keyArr = generatedKey.split(",");

            String final_text = date + "," + logContext + "," + log_text + "," + keyArr[0] + ",\n\n\n";

            File dir = new File(AppStorage.getRootDirectory());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // One file per calendar day, opened in append mode, so entries from the same day build
            // up.
            File log_file = new File(dir, "log-self-" + file_date + ".txt");

            // Closed by the try even when the write fails.
            try (FileOutputStream fos = new FileOutputStream(log_file, true)) {
                // Java's UTF-16 encoder writes a byte-order mark on every getBytes call, so each
                // appended entry starts with one.
                fos.write(final_text.getBytes(Charsets.UTF_16));
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Can't write error log file");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_queue_info, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing the countdown here stops the interval from writing to views that are being
        // torn down.
        cancelCountdown();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Implements View.OnClickListener: a click restarts the idle timer.
        resetAutoCloseTimer();
    }
}
