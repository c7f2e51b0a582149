package join.join.widget;

/**
 * Called by RoundProgressBar2 once the progress reaches the target set with setMaxProgress.
 */
public interface CompleteCallback {
	void onComplete();
}
