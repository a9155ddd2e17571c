/*
 * Contract for work driven in steps: call start, call update repeatedly, and isDone reports
 * completion.
 */
package app.game;

public interface Task
{
	public void update();
	public void start();
	public boolean isDone();
}
