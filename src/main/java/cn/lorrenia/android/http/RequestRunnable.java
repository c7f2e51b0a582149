/*
 * Reports one finished request to its owner's callback: handleSuccess with the response when
 * answered is true, handleFailure otherwise. An exception thrown by the callback is printed, not
 * rethrown.
 */
package cn.lorrenia.android.http;

class RequestRunnable implements Runnable
{
	final RequestThread owner;

	final boolean answered;

	final String response;

	RequestRunnable(RequestThread owner, boolean answered, String response)
	{
		this.owner = owner;
		this.answered = answered;
		this.response = response;
	}

	@Override
	public void run()
	{
		try
		{
			if (answered)
			{
				this.owner.callback.handleSuccess(response);
			}
			else
			{
				this.owner.callback.handleFailure(response);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
