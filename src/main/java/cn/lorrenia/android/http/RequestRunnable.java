package cn.lorrenia.android.http;

class RequestRunnable implements Runnable
{
	final RequestThread owner;

	final boolean async;

	final String url;

	RequestRunnable(RequestThread owner, boolean async, String url)
	{
		this.owner = owner;
		this.async = async;
		this.url = url;
	}

	/**
	 * Exceptions from the callback are printed and dropped, so the thread keeps running.
	 */
	@Override
	public void run()
	{
		try
		{
			if (async)
			{
				this.owner.callback.handleAsync(url);
			}
			else
			{
				this.owner.callback.handleSync(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
