package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valsaro.pr.mytmobile.cardengine.decorator.BaseDecorator;

/**
 * Decorator for card view pagers: every decoration starts the pager on its first page.
 */
public class ViewPagerDecorator extends BaseDecorator {

    @Override
    public void decorateView(View view) throws Exception {
        super.decorateView(view);
        ((ViewPager) view).setCurrentItem(0);
    }
}
