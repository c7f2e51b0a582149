package cn.lorrenia.android.http.core;

/**
 * Receives the reply text of one request on the caller's thread: onSuccess with the body of any
 * answer (a non-2xx answer as "ERROR:&lt;status&gt; ..."), onFailure with "ERROR:..." when no answer
 * came. RequestRunnable reaches it through handleSuccess/handleFailure.
 */
public interface HttpCallback
{
	void onSuccess(String response);

	void onFailure(String response);

	default void handleSuccess(String response)
	{
		onSuccess(response);
	}

	default void handleFailure(String response)
	{
		onFailure(response);
	}
}
