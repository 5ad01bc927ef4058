/*
 * Observes a String stream: each value is logged, and every subscription is collected into a
 * CompositeDisposable. When the stream completes, the whole composite is disposed. Errors are only
 * logged.
 */
package auth;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class CompositeDisposableObserver implements Observer<String> {


	public final CompositeDisposable disposables;

	public CompositeDisposableObserver(CompositeDisposable disposables){
	    this.disposables = disposables;
	}

	@Override
	public void onComplete() {

		if(disposables != null){
			// Disposing the composite disposes every disposable it holds, including ones added by
			// other streams, and any disposable added later is disposed immediately.
			disposables.dispose();
			disposables.clear();
		}
	}

	@Override
	public void onError(Throwable e) {
		AsdkLog.e(e);
	}

	@Override
	public void onNext(String s) {
		AsdkLog.v("firstName: " + s);
	}

	@Override
	public void onSubscribe(Disposable d) {
		disposables.add(d);
	}
}
