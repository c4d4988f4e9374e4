/*
 * Base for single-layout BaseQuickAdapter lists that keeps the Context for subclasses.
 */
package cn.pribetra.app.adapter.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ComRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * getClass() is the runtime class, so the tag names the concrete subclass.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context context;

    public ComRecyclerAdapter(Context context, int layoutId, List<T> data) {
        super(layoutId, data);
        this.context = context;
    }
}
