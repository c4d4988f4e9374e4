/*
 * Base fragment whose subclasses supply a layout and three hooks; subscriptions added through
 * addDisposables are dropped and ButterKnife bindings released when the view is destroyed.
 */
package cn.pribetra.app.system.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's fragments: inflates getLayoutId(), binds its views, then runs initUiAndListener()
 * and net(). Paging starts at pageNo 1.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Dialog loadDialog;
    protected int pageNo = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // Runs after binding and after context is set, so the hooks can use bound views and
        // context; net() follows UI setup.
        initUiAndListener();
        net();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here, not in onDestroy, stops callbacks from reaching views that are about to
        // be unbound.
        disposables.clear();
        unbinder.unbind();
    }

    protected void addDisposables(Disposable disposable) {
        disposables.add(disposable);
    }

    protected abstract int getLayoutId();

    protected abstract void initUiAndListener();

    protected abstract void net();

    protected abstract void refreshData(Bundle args);

    public abstract String getFragmentTitle();
}
