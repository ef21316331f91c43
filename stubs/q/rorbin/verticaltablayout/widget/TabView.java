// Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout.widget): one checkable tab
// with a title view.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
        super(context);
    }

    public abstract TextView getTitleView();

    /** Sets the background from a colour or drawable resource. */
    public TabView setBackground(int resId) {
        setBackgroundResource(resId);
        return this;
    }
}
