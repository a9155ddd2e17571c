package app.game;

/**
 * A node id with its position as fractions of the board.
 */
public class PointSpec
{
	private int id;
	private float x;
	private float y;
	
	public PointSpec(int id, float x, float y)
	{
		this.id = id;
		this.x = x;
		this.y = y;
	}
	
	public int getId()
	{
		return id;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
}
