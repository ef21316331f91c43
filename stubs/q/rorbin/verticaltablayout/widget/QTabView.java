// Stand-in for VerticalTabLayout's QTabView (q.rorbin.verticaltablayout.widget): a tab showing a
// centred title, dark and bold while checked, grey otherwise.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class QTabView extends TabView {
    private final TextView mTitle;
    private boolean mChecked;

    public QTabView(Context context) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setChecked(false);
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        mTitle.setTextColor(checked ? Color.rgb(0x22, 0x22, 0x22) : Color.GRAY);
        mTitle.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
