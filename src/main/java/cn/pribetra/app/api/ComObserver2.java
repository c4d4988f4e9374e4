package cn.pribetra.app.api;

import cn.pribetra.app.entity.base.Data;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the payload of a code 200 answer to onSuccess; onFinal runs once when the call ends,
 * whatever its outcome.
 */
public abstract class ComObserver2<T> implements Observer<Data<T>> {

    public abstract void onSuccess(T data);

    public void onFinal() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Data<T> data) {
        if (data.getCode() == 200) {
            onSuccess(data.data);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFinal();
    }

    @Override
    public void onComplete() {
        onFinal();
    }
}
