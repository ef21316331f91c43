/*
 * Wraps an autocomplete text field with a scanner icon and a clear icon, and reports typing,
 * searching, focus, back presses and suggestion picks to a single SearchViewListener. As the user
 * types, the inner text watcher requests search tips over HTTP, cancelling the previous request,
 * and passes the results to the listener through onRefreshAutoComplete. The clear icon and the
 * scanner icon swap visibility based on whether the field holds text. The pending tip request is
 * kept in one Disposable, which is cancelled when the next query starts and when the view
 * detaches.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.SearchViewListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.widget.Toolbars.MyArrayAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MySearchView extends LinearLayout {

    private MyAutoComplexTextView mactv;
    private SearchViewListener mListener;
    private ImageView ivDelete;

    private MyArrayAdapter<String> mAapter;

    private ImageView scanner;

    /**
     * When true, onTextChanged returns at once, so text set from code requests no tips and is not
     * truncated; afterTextChanged still swaps the icons.
     */
    private boolean allowChanged;
    /**
     * Number of characters the latest edit replaced, recorded in beforeTextChanged; onTextChanged
     * uses it to tell a deletion that empties the field from an edit that was already empty.
     */
    private int mLastTextCount;
    private boolean flag = false;
    private Disposable mTipsDisposable;
    /**
     * A threshold of 1 makes the dropdown filter and show after the first typed character.
     */
    public void setmAapter(MyArrayAdapter<String> mAapter) {
        mactv.setAdapter(mAapter);
        mactv.setThreshold(1);
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.mListener = listener;
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here; it must run before
        // initViews, which finds them by id.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        initViews();

    }

    private void initViews() {
        scanner = ((ImageView) findViewById(R.id.scanner));
        scanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.startScanner();
                }
            }
        });

        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the watcher, whose afterTextChanged performs the
                // same icon swap and calls dataCleared.
                mactv.setText("");
                ivDelete.setVisibility(GONE);
                scanner.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.deleteAll();
                }
            }
        });

        mactv = ((MyAutoComplexTextView) findViewById(R.id.mactv));
        mactv.addTextChangedListener(new EditChangedListener());
        mactv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a search, but returning true consumes every editor
                // action, including the ones that are not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching(mactv.getText().toString());
                }
                return true;
            }
        });

        mactv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mListener != null) {
                    // The icons are swapped only when a listener is set, because this check sits
                    // inside the listener null check.
                    if (!TextUtils.isEmpty(mactv.getText().toString())) {
                        ivDelete.setVisibility(VISIBLE);
                        scanner.setVisibility(GONE);
                    }
                    mListener.onFocusChanged(b);
                }
            }
        });

        mactv.setmEtBackPressListener(new MyEditView.EtBackPressListener() {
            @Override
            public void backPress() {
                if(mListener!=null){
                    mListener.backPress();
                }
            }
        });
        mactv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requesting focus here fires the focus listener above, which reports the change
                // to the listener.
                if (!mactv.isFocused()) {
                    mactv.requestFocus();
                }
            }
        });
        mactv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The listener gets the picked adapter item as a string, not its position.
                    mListener.onItemClick(mactv.getAdapter().getItem(position).toString());
                }
            }
        });
        mactv.setDropDownVerticalOffset(4);
    }

    private void notifyStartSearching(String value) {
        if (mListener != null) {
            // Reads the field's text at the moment of the call and hands it to onSearch.
            mListener.onSearch(mactv.getText().toString());
        }
    }

    public void setAllowChanged(boolean allowChanged) {
        this.allowChanged = allowChanged;
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // This count is the number of old characters about to be replaced; deleting the only
            // character of "a" records 1.
            mLastTextCount = count;
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, int start, int count, int after) {
            if(allowChanged){
                return;
            }
            // Numeric input longer than three characters gets no tips: "1234" returns here, while
            // "123" or "12a4" go on to a request.
            if (!TextUtils.isEmpty(charSequence) && TextUtils.isDigitsOnly(charSequence) && charSequence.length() > 3) {
                return;
            }
            if (!TextUtils.isEmpty(charSequence.toString())) {
                if (mListener != null) {
                    // Cancelling the previous request means only the tips for the latest text can
                    // reach the listener.
                    if (mTipsDisposable != null) {
                        mTipsDisposable.dispose();
                    }
                    // The request runs on the io scheduler and delivers on the main thread, so the
                    // listener can update views directly.
                    HttpManagerNew.getInstance().getHttpService().getSearchTips(charSequence.toString())
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    // Keeps the handle so that the next keystroke or
                                    // onDetachedFromWindow can cancel this request.
                                    mTipsDisposable = disposable;
                                }
                            })
                            .subscribe(new Subscriber<NewApiBaseEntity<List<SearchCount>>>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(NewApiBaseEntity<List<SearchCount>> listNewApiBaseEntity) {
                                    // Code 0 passes the returned list; any other code passes an
                                    // empty list, which clears suggestions; in both cases the
                                    // entity then goes to CommonResponseHandler.
                                    if(listNewApiBaseEntity.getCode()==0){
                                        mListener.onRefreshAutoComplete(listNewApiBaseEntity.getResult());
                                    }else{
                                        mListener.onRefreshAutoComplete(new ArrayList<SearchCount>());
                                    }
                                    CommonResponseHandler.getInstance().handleTask(listNewApiBaseEntity);
                                }
                            });
                    // Pasting 35 characters keeps the first 30 and puts the cursor at the end. The
                    // setText call re-enters this watcher with 30 characters, so a fresh tip
                    // request for the cut text replaces the one just started.
                    if(charSequence.length()>30){
                        mactv.setText(charSequence.subSequence(0,30));
                        mactv.setSelection(30);
                         mListener.overcCount();
                    }
                }
            } else {
                // The field is empty. Suggestions are cleared only if characters were removed, not
                // when an already empty field gets an empty edit.
                if(mLastTextCount!=0){
                    if (mListener != null) {
                        mListener.onRefreshAutoComplete(new ArrayList<SearchCount>());
                    }
                }
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This runs even when allowChanged is set, so the icons and dataCleared follow the
            // text whether the user or the code changed it.
            if (TextUtils.isEmpty(editable.toString())) {
                ivDelete.setVisibility(GONE);
                scanner.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.dataCleared();
                }
            } else {
                ivDelete.setVisibility(VISIBLE);
                scanner.setVisibility(GONE);
            }
        }
    }


    public void setHint(String hint) {
        if (mactv != null) {
            mactv.setHint(hint);
        }
    }

    public void setText(String text) {
        if (mactv != null) {
            mactv.setText(text);
        }
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public String getText() {
        // The text is trimmed, so "  abc " is returned as "abc".
        return mactv.getText().toString().trim();
    }

    public MyAutoComplexTextView getMyAutoComplexTextView() {
        return mactv;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a late tip result from reaching the listener after the view
        // is gone; setting the field to null prevents a second dispose.
        if (mTipsDisposable != null) {
            mTipsDisposable.dispose();
            mTipsDisposable = null;
        }
    }


}
