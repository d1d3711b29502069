/*
 * Layout that shows an error message, an advice line and a retry button, inflated from the
 * no-connection stub into itself and bound with ButterKnife. Callers set both texts by string
 * resource id and attach the retry listener. Only the AttributeSet constructors exist, so it is
 * built from layout XML or with attributes.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sydatia.mobile.copa2015.R;

public class ErrorView extends RelativeLayout {

    @InjectView(R.id.error_message)
    TextView errorMessageView;
    @InjectView(R.id.error_advice)
    TextView errorAdviceView;
    @InjectView(R.id.connection_retry_button)
    TextView retryButtonView;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated into this view before inject, because inject finds the three
        // ids among this view's children; in the reverse order the required lookups fail.
        inflate(context, R.layout.stub_no_connection, this);
        ButterKnife.inject(this);
    }

    /**
     * Takes a string resource id, not text; the advice setter works the same way.
     */
    public void setErrorText(int errorResourceId) {
        errorMessageView.setText(errorResourceId);
    }

    public void setAdviceText(int adviceResourceId) {
        errorAdviceView.setText(adviceResourceId);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButtonView.setOnClickListener(listener);
    }
}
