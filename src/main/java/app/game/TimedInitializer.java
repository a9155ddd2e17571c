/*
 * Tracks a setup step with a time limit. begin records the start time and calls onStart; poll is
 * then called repeatedly and returns true once isReady holds or timeoutMillis has passed. The
 * ready message is logged only the first time readiness is seen.
 */
package app.game;

public abstract class TimedInitializer
{
	private int timeoutMillis;
	private long startTime = 0;
	private boolean initialized = false;
	private boolean started = false;
	protected abstract boolean isReady();
	protected abstract void onStart();
	private String name;

	public TimedInitializer(int timeout, String name)
	{
		this.timeoutMillis = timeout;
		this.name = name;
	}

	public void begin()
	{
		started = true;
		startTime = System.currentTimeMillis();
		this.onStart();

		System.out.println("START INITIALIZE " + name);
	}

	public boolean poll()
	{
		if(!started)
		{
			// Before begin is called, poll reports false whatever isReady says.
			return false;
		}

		boolean ready = false;

		if(this.isReady())
		{
			if(!initialized)
			{
				System.out.println("INITIALIZED " + name + " FOR " + (System.currentTimeMillis() - startTime) / 1000f);
				initialized = true;
			}

			ready = true;
		}
		boolean timeout = System.currentTimeMillis() - startTime> timeoutMillis;
		
        if (timeout){
        	System.out.println("INITIALIZER " + name + " TIMEOUT");
        }


		return ready || timeout;
	}
}
