/*
 * Runs a feedback form screen where the user picks a feedback type, types text, attaches images
 * and an optional contact value, then submits. onCreate calls initViews before bindEvents, and
 * that order is required: initViews inflates the layout and builds the adapters, the dialogs and
 * the Rx sources (content length, image count, fail-dialog retry clicks) that bindEvents then
 * subscribes to. Both inputs are passed through filterHtml on every change, and submit stays
 * disabled until there is text or an image. Submitting uploads every image path, sends the form
 * with the upload results, and drives the uploading, failure and success dialogs. Styling comes
 * from FeedbackConfig and is applied again after a remote config pull.
 */
package com.jd.feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jd.feedback.ui.ImageItem;
import com.jd.feedback.ui.JDGridView;
import com.jd.feedback.ui.TitleAdapter;
import com.jd.feedback.ui.adapter.SelectableAdapter;
import com.jd.feedback.util.ImageLoader2;
import com.yu.bundles.album.AlbumListener;
import com.yu.bundles.album.ConfigBuilder;
import com.yu.bundles.album.MaeAlbum;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends AppCompatActivity {
    public static final String TAG = FeedbackActivity.class.getName();
    /**
     * This is the same list object handed to TitleAdapter in initViews, so applyTheme refills it
     * in place and the grid only needs a notify to show the new types.
     */
    private List<String> titles;
    private TextView titleTextView;
    private AppCompatImageView backButton;
    private EditText contentEditText;
    private EditText phoneEditText;
    private ConstraintLayout rootLayout;
    private Button submitButton;
    private TextView controlTextView;
    private JDGridView titlesGridView;
    private TextView questionTextView;
    private RecyclerView dragRecyclerView;
    private ScrollView scrollView;
    private View titleBarArea;
    private SelectableAdapter<ImageItem> imageAdapter;
    private TitleAdapter titlesAdapter;

    /**
     * The four dialogs are built once in initViews and reused; onDestroy dismisses whichever is
     * still showing.
     */
    private Dialog successDialog;
    private Dialog failDialog;
    private Dialog pullingDialog;
    private Dialog uploadingDialog;

    private View phoneTextLeftView;
    private View phoneAreaView;

    /**
     * Clicks on the failure dialog's positive button; each click dismisses that dialog and is
     * merged with submit clicks, so it starts a new submission.
     */
    private Observable<Object> positiveClicks;
    /**
     * Carries the current image count into the submit-enable logic; it emits only when images are
     * added or removed through the adapter listener.
     */
    io.reactivex.subjects.PublishSubject<Integer> imageCountSubject;
    /**
     * Emits the full content length after each edit; it is subscribed twice in bindEvents, once
     * for the counter and limit toast and once for the submit-enable check.
     */
    Observable<Integer> contentLengthObservable;

    public FeedbackActivity() {
        // Created here rather than in initViews because initViews passes this list straight into
        // TitleAdapter.
        titles = new ArrayList<>();
    }

    /**
     * Builds the initial image list from the "imagesToAdd" string-list extra; with no intent, no
     * extra or an oversized list it returns an empty list.
     */
    private List<ImageItem> loadImagesFromIntent() {
        List<ImageItem> list = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<String> images = intent.getStringArrayListExtra("imagesToAdd");
            // A list of more than three paths is dropped entirely, not trimmed: four paths give an
            // empty result, while three paths are each checked.
            if (images != null && images.size() <= 3) {
                for (String image : images) {
                    File file = new File(image);
                    // Paths whose file is not on disk are skipped silently, so the result can be
                    // shorter than the extra.
                    if (!file.exists()) continue;
                    Uri uri = Uri.fromFile(file);
                    if (uri != null) {
                        list.add(new ImageItem(uri));
                    }
                }
            }
        }
        return list;
    }

    private void hideKeyboard(View paramEditText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is only attempted while the input method manager reports it is active; the passed
        // view only supplies the window token.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(paramEditText.getWindowToken(), 0);
        }
    }

    /**
     * Inflates the layout and wires every view, adapter, dialog and Rx source; bindEvents depends
     * on all of these fields being set first.
     */
    private void initViews() {
        setContentView(R.layout.activity_feed_back);
        titleTextView = findViewById(R.id.text_title);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarArea = findViewById(R.id.feedback_titlebar_area);
        scrollView = findViewById(R.id.feedback_scrollview);
        questionTextView = findViewById(R.id.feedback_question_sentence);
        titlesGridView = findViewById(R.id.feedback_titles_view);
        titlesAdapter = new TitleAdapter(this, titles);
        titlesGridView.setAdapter(titlesAdapter);
        // A title change only redraws the grid; the chosen type is read later from
        // titlesAdapter.getSelectedType() when submitting.
        titlesAdapter.setOnTitleChangeListener(new TitleAdapter.OnTitleChangeListener() {
            @Override
            public void onTitleChange(int titleIndex) {
                titlesAdapter.notifyDataSetChanged();
            }
        });

        contentEditText = findViewById(R.id.feedback_edit_content);
        // Maps each after-text-change event to the character count of the whole text, not to the
        // size of the edit.
        contentLengthObservable = com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(contentEditText)
                .map(new Function<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent e) throws Exception {
                        return e.editable().toString().length();
                    }
                });

        controlTextView = findViewById(R.id.feedback_control_text);

        dragRecyclerView = findViewById(R.id.feedback_dragView);
        // The adapter starts with any images passed in the intent, but imageCountSubject is not
        // told about them, so the submit check still counts zero images until the first add or
        // remove.
        imageAdapter = new SelectableAdapter<>(loadImagesFromIntent());
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dragRecyclerView.setLayoutManager(gridLayoutManager);
        dragRecyclerView.setAdapter(imageAdapter);
        imageCountSubject = io.reactivex.subjects.PublishSubject.create();
        imageAdapter.setOnImageActionListener(new SelectableAdapter.OnItemClickListener2() {
            @Override
            public void onAddClick(int id, final SelectableAdapter.ItemViewHolder holder) {

                // The album's image engine is chosen on every add click from the SDK's configured
                // image module, Fresco or the default loader.
                MaeAlbum.setImageEngine(FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Fresco ? new FrescoImageLoader() : new DefaultImageLoader());

                // The id from the adapter is passed as alreadyChosen, and maxSize(4) caps the
                // picker; the camera capture entry is shown as well.
                MaeAlbum.from(FeedbackActivity.this)
                        .alreadyChosen(id)
                        .maxSize(4)
                        .fileType(ConfigBuilder.FILE_TYPE.IMAGE)
                        .setIsShowCapture(true)
                        .forResult(new AlbumListener() {
                            @Override
                            public void onSelected(List<String> list) {
                                // An empty selection returns early, so neither the adapter nor the
                                // count subject changes.
                                if(list.size()<= 0){
                                    return;
                                }
                                final List<ImageItem> imageItems = new ArrayList<>();

                                // Each picked path becomes an ImageItem only if the file exists,
                                // mirroring loadImagesFromIntent.
                                for (String str : list) {
                                    File file = new File(str);
                                    if (!file.exists()) continue;

                                    Uri uri = Uri.fromFile(file);
                                    if (uri != null) {
                                        imageItems.add(new ImageItem(uri));
                                    }
                                }

                                // Items are added through the holder, and the count is read back
                                // from the adapter afterwards so the emitted value is the new
                                // total, for example 1 existing plus 2 picked emits 3.
                                holder.addItems(imageItems);
                                imageCountSubject.onNext(imageAdapter.getItems().size());
                                Log.d(TAG, "图片 change 增加");
                            }

                            @Override
                            public void onFull(List<String> list, String exceed) {
                                // Called by the album when the user picks past its limit; only a
                                // toast is shown.
                                showToast("不能选太多哦");
                            }

                        });
            }

            @Override
            public void onBindImage(ImageView imageView, Object item) {
                ImageItem imageItem = (ImageItem) item;
                // Images are loaded from the string form of their file Uri.
                ImageLoader2.loadImage(imageItem.getUri().toString(), imageView);
            }


            @Override
            public void onRemove(List list, int position) {

                // Emits one less than the size of the list the adapter passes in, and this value
                // becomes the image count used to enable submit.
                imageCountSubject.onNext(list.size()-1);

                Log.d(TAG, "图片 change 减少");
            }

        });

        submitButton = findViewById(R.id.feedback_submit_button);
        // Submit starts disabled; the combineLatest stream in bindEvents enables it once there is
        // text or an image.
        setSubmitEnabled(false);

        phoneEditText = findViewById(R.id.feedback_personal_phone);
        // A user email set on the SDK prefills this field, which otherwise shows the phone tip
        // hint.
        if(!TextUtils.isEmpty(FeedbackSDK.getUserEmail())){
            phoneEditText.setText(FeedbackSDK.getUserEmail());
        }
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is filtered on each change; when filtering strips
                // something and leaves a non-empty result, the field is replaced and the cursor
                // moved to the end.
                try {
                    String temp =  phoneEditText.getText().toString();
                    String tep = filterHtml(temp);
                    // If filtering would empty the field, the text is left as typed:
                    // "<script>x</script>" filters to "" and is not replaced.
                    if(!TextUtils.isEmpty(tep)) {
                        if (!temp.equals(tep)) {
                            // setText runs this watcher again, and that nested pass makes no
                            // change once filtering leaves the text as it is.
                            phoneEditText.setText(tep);
                            phoneEditText.setSelection(tep.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only or empty text puts the configured phone tip back as the hint.
                if (s.toString().trim().length() == 0) {
                    phoneEditText.setHint(FeedbackConfig.getPhoneTip());
                }
            }
        });

        phoneTextLeftView = findViewById(R.id.phoneTextleft);
        phoneAreaView = findViewById(R.id.phone_area);
        rootLayout = findViewById(R.id.feedback_root);

        failDialog = new Dialog(this, R.style.bgTransparent);
        failDialog.setContentView(R.layout.dialog_fail);
        failDialog.setCanceledOnTouchOutside(false);
        failDialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });
        // The stream dismisses the failure dialog before passing the click on, so the dialog is
        // gone when the retry upload starts.
        positiveClicks = com.jakewharton.rxbinding2.view.RxView.clicks(failDialog.findViewById(R.id.btn_positive))
                .doOnNext(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        failDialog.dismiss();
                    }
                });

        pullingDialog = new Dialog(this, R.style.bgTransparent);
        pullingDialog.setContentView(R.layout.dialog_pulling);
        pullingDialog.setCanceledOnTouchOutside(false);

        successDialog = new Dialog(this, R.style.bgTransparent);
        // Unlike the other dialogs, the success dialog keeps its default cancel-on-outside-touch
        // behaviour.
        successDialog.setContentView(R.layout.dialog_success);

        uploadingDialog = new Dialog(this, R.style.bgTransparent);
        uploadingDialog.setContentView(R.layout.dialog_uploading);
        uploadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Enabled and clickable are set together, and the background switches between the configured
     * button color and the gray frame color.
     */
    private void setSubmitEnabled(boolean value) {
        submitButton.setEnabled(value);
        submitButton.setClickable(value);
        submitButton.setBackgroundColor(
                value ? Color.parseColor(FeedbackConfig.getButtonBgColor()) : getResources().getColor(R.color.frame_gray));
    }

    /**
     * Strips script and scripting fragments with a fixed sequence of case-insensitive regex
     * passes; null is returned as null. Reluctant groups stop each match at the first closing
     * token, for example "a<script>b</script>c" becomes "ac".
     */
    private static String filterHtml(String str) {
        if (str != null) {
            String regxpForHtml;
            str = str.replaceAll("", "");

            // Whole script blocks go first so the text between the tags is removed with them; the
            // later passes clear any leftover opening or closing tags.
            regxpForHtml = "<script>(.*?)</script>"; // 过滤script标签
            Pattern pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            str = matcher.replaceAll("");

            // Removes a quoted src value including the attribute name, allowing line breaks around
            // "=": "img src='a.png'" becomes "img ".
            regxpForHtml = "src[\r\n]*=[\r\n]*\\\'(.*?)\\\'"; //过滤src javascript 等
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");

            regxpForHtml = "src[\r\n]*=[\r\n]*\\\"(.*?)\\\"";//过滤src javascript 等
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");

            regxpForHtml = "</script>";//过滤script标签
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(str);

            str = matcher.replaceAll("");

            // Opening script tags with attributes are removed up to the first ">".
            regxpForHtml = "<script(.*?)>";//过滤script标签
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            // Removes eval with its argument up to the first ")", so "eval(1)+2" becomes "+2".
            regxpForHtml = "eval\\((.*?)\\)";//过滤eval函数
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            regxpForHtml = "e\u00adxpression\\((.*?)\\)";//过滤expression
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            // Scheme prefixes are removed in any case but the rest is kept: "JavaScript:alert"
            // becomes "alert".
            regxpForHtml = "javascript:";
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            regxpForHtml = "vbscript:";
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            // Removes from "onload" up to the next "=", so "onload = x" leaves " x".
            regxpForHtml = "onload(.*?)=";
            pattern = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
        }

        return str;
    }

    /**
     * Returns false in every branch, so the touched view still handles the event itself.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (view.getId() == R.id.feedback_scrollview) { //点击scrollview界面隐藏键盘
                if (view.getId() != R.id.feedback_edit_content) {
                    hideKeyboard(view);
                }
            } else if (view.getId() == R.id.feedback_edit_content) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
            return false;
        }
    };

    /**
     * Subscribes every stream built in initViews; each subscription is bound with AutoDispose to
     * this activity's lifecycle, so subscribing from onCreate ends it at onDestroy.
     */
    @SuppressLint("CheckResult")
    private void bindEvents() {
        // The keyboard starts hidden and the window resizes when it opens, keeping the form usable
        // while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Applies the locally held config first, then shows the pulling dialog while a fresh
        // config is fetched.
        applyTheme();
        showPullingDialog();

        FeedbackSDK.pullConfig(this, new FeedbackSDK.ConfigCallback() {
            @Override
            public void onFailure() {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String config) {
                if (pullingDialog != null) {
                    pullingDialog.dismiss();
                }
                applyTheme();
            }
        });

        // Filters the content field on each text change in the same way as the phone watcher,
        // including leaving the text alone when the filtered result would be empty.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(contentEditText)
                .doOnNext(new io.reactivex.functions.Consumer<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void accept(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent e) throws Exception {
                        try {

                            String temp =  e.text().toString();
                            String tep = filterHtml(temp);
                            if(!TextUtils.isEmpty(tep)) {
                                if (!temp.equals(tep)) {
                                    contentEditText.setText(tep);
                                    contentEditText.setSelection(tep.length());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe();

        // 字数达到480时提示一次，保持在480以上不再重复提示
        contentLengthObservable.doOnNext(new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The counter updates on every length, before the limit check below drops any
                // values.
                controlTextView.setText(integer + "/500");
            }
        }).distinctUntilChanged(new io.reactivex.functions.BiPredicate<Integer, Integer>() {
            @Override
            public boolean test(Integer t1, Integer t2) throws Exception {
                // Lengths both at or above 480 count as equal, so only the first value crossing
                // 480 passes; 478, 480, 485, 470, 481 passes 478, 480, 470 and 481.
                return t1 >= 480 && t2 >= 480;
            }
        }).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer o) throws Exception {
                // After the distinct step, only values at or above 480 reach the toast, so the
                // example above toasts for 480 and again for 481 after dropping below.
                return o >= 480;
            }
        }).as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        showToast(getString(R.string.lib_setting_feedback_text_size_limitcontent));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });

        // startWith(0) seeds both sources so combineLatest emits before either has fired; with 0
        // images and 0 characters submit is disabled, and one character enables it.
        Observable.combineLatest(imageCountSubject.startWith(0),
                contentLengthObservable.startWith(0),
                new io.reactivex.functions.BiFunction<Integer, Integer, Boolean>() {

                    @Override
                    public Boolean apply(Integer size, Integer length) throws Exception {
                        Log.d(TAG, "combine imageSize= " + size + "  contentlength= " + length);
                        return (size > 0 || length > 0) ? true : false;
                    }
                })
                .doOnNext(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean j) throws Exception {
                        setSubmitEnabled(j);
                    }
                }).as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe();

        // Submit clicks and failure-dialog retry clicks start the same upload chain.
        Observable.merge(positiveClicks, com.jakewharton.rxbinding2.view.RxView.clicks(submitButton))
                .doAfterNext(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showUploadingDialog();
                    }
                })
                .flatMap(new Function<Object, ObservableSource<FeedbackResponse>>() {
                    @Override
                    public ObservableSource<FeedbackResponse> apply(Object o) throws Exception {
                        // Image paths are read from the adapter at click time, so images added or
                        // removed before submitting are included.
                        List<String> imagePaths = new ArrayList<>();
                        imagePaths.clear();
                        for (ImageItem item : imageAdapter.getItems()) {
                            imagePaths.add(item.getUri().getPath());
                        }
                        // All uploads are collected into one list; fewer results than adapter
                        // items turn the batch into an error, so 3 images with 2 results goes to
                        // the failure dialog.
                        return FeedbackImageUploader.uploadAll(imagePaths)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .toList()
                                .doOnSuccess(new io.reactivex.functions.Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> strings) throws Exception {
                                        if (strings.size() < imageAdapter.getItems().size()) {
                                            throw new Exception("部分图片上传失败");
                                        }
                                    }
                                })
                                .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackResponse>>() {
                                    @Override
                                    public ObservableSource<FeedbackResponse> apply(List<String> strings) throws Exception {
                                        Log.i(TAG, "-------------意见反馈开始");
                                        // The form is sent with the selected type, the content,
                                        // the phone field and the uploaded results, on the io
                                        // scheduler.
                                        return FeedbackApi.submitFeedback(
                                                titlesAdapter.getSelectedType(),
                                                contentEditText.getText().toString(),
                                                phoneEditText.getText().toString(),
                                                strings)
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                    }
                                });
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnEach(new io.reactivex.functions.Consumer<Notification<FeedbackResponse>>() {
                    @Override
                    public void accept(Notification<FeedbackResponse> notification) throws Exception {

                        Log.i(TAG, "-------------意见反馈结束");
                        dismissUploadingDialog();
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.w(TAG, "反馈失败 ：" + e.getMessage());
                        e.printStackTrace();
                        failDialog.show();
                    }
                })
                .retry()
                .doOnNext(new io.reactivex.functions.Consumer<FeedbackResponse>() {
                    @Override
                    public void accept(FeedbackResponse response) throws Exception {
                        // Success shows the dialog, and the two-second delay keeps it visible
                        // before the subscriber finishes the activity.
                        successDialog.show();
                    }
                })
                .delay(2L, TimeUnit.SECONDS)
                .doOnNext(new io.reactivex.functions.Consumer<FeedbackResponse>() {
                    @Override
                    public void accept(FeedbackResponse response) throws Exception {
                        Log.d(TAG, "after delay at : " + Thread.currentThread().getName());
                    }
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new io.reactivex.functions.Consumer<FeedbackResponse>() {
                    @Override
                    public void accept(FeedbackResponse response) throws Exception {
                        Log.d(TAG, "after delay finishi at : " + Thread.currentThread().getName());
                        finish();
                    }
                });
    }

    /**
     * Pushes every FeedbackConfig value into the views; it runs before and after the config pull,
     * so each call must set both the visible and the hidden state.
     */
    private void applyTheme() {
        titleBarArea.setBackgroundColor(Color.parseColor(FeedbackConfig.getNavBgColor()));
        titleTextView.setText(FeedbackConfig.getNavTitle());
        titleTextView.setTextColor(Color.parseColor(FeedbackConfig.getNavFontColor()));
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.button_back, getTheme());
        if (vectorDrawableCompat != null) {
            vectorDrawableCompat.setTint(Color.parseColor(FeedbackConfig.getNavFontColor()));
            backButton.setImageDrawable(vectorDrawableCompat);
        }

        questionTextView.setText(FeedbackConfig.getFeedbackTitle());
        // Refills the shared titles list in place, so the adapter sees the new types after the
        // notify.
        titles.clear();
        titles.addAll(FeedbackConfig.getFeedbackTypes());
        titlesAdapter.notifyDataSetChanged();

        contentEditText.setHint(FeedbackConfig.getTip());

        // The phone area, its label and the input are hidden or shown together, and the hint is
        // only reset when the area is visible.
        if(!FeedbackConfig.isPhoneEnabled()) {
            phoneAreaView.setVisibility(View.GONE);
            phoneTextLeftView.setVisibility(View.GONE);
            phoneEditText.setVisibility(View.GONE);
        }else{
            phoneAreaView.setVisibility(View.VISIBLE);
            phoneTextLeftView.setVisibility(View.VISIBLE);
            phoneEditText.setVisibility(View.VISIBLE);
            phoneEditText.setHint(FeedbackConfig.getPhoneTip());
        }

        submitButton.setText(FeedbackConfig.getButtonText());
        submitButton.setTextColor(Color.parseColor(FeedbackConfig.getButtonFontColor()));

        rootLayout.setBackgroundColor(Color.parseColor(FeedbackConfig.getPageBgColor()));
    }

    private void showUploadingDialog() {
        uploadingDialog.show();
    }

    private void dismissUploadingDialog() {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
    }

    private void showPullingDialog() {
        // Assumes initViews already created pullingDialog; it is shown with no null check.
        pullingDialog.show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindEvents, because bindEvents uses the views, dialogs and Rx
        // sources that initViews creates.
        super.onCreate(savedInstanceState);
        initViews();
        bindEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed so none outlives the activity's window.
        if (successDialog != null) successDialog.dismiss();
        if (failDialog != null) failDialog.dismiss();
        if (pullingDialog != null) pullingDialog.dismiss();
        if (uploadingDialog != null) uploadingDialog.dismiss();
    }
}
