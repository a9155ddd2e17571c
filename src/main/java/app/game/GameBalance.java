/*
 * Fixed economy tables: the daily reward by streak day, and per product ID the coins granted, the
 * bonus coins and the price label. Unknown IDs give 0 or an empty string rather than failing.
 */
package app.game;

public class GameBalance
{
	
	public static int getDailyReward(int dayIndex)
	{
			
		 // Days 0 to 4 step up from 5 to 14; any other index, negative or 5 and beyond, falls
		 // through to 15, so dayIndex 7 gives 15.
		 switch (dayIndex)
	        {
	            case 0:
	            	return 5;
	                
	            case 1:
	            	return 7;	                

	            case 2:
	            	return 10;

	            case 3:
	            	return 12;

	            case 4:
	            	return 14;
	        }
		 
		 return 15;
	}
	
    /**
     * Return IAP coin amount to inject to Player's coin account
     * @return amount
     */
    public static final int getCoinAmount(String productID)
    {
        // A null productID throws NullPointerException from the string switch; "id_gold_1" has no
        // case here and reaches the default of 0.
        switch(productID)
        {
            case "id_gold_3": return 30;
            case "id_gold_5": return 50;
            case "id_gold_10": return 100;
            case "id_gold_20": return 200;
            default:
            	return 0;
                
        }
    }
    
    /**
     * Return offer price text to display or show
     * @return price format string
     */
    public static final String getPriceText(String productID)
    {
        switch(productID)
        {
            case "id_gold_1":  return "59p";
            case "id_gold_3":  return "179p";
            case "id_gold_5":  return "299p";
            case "id_gold_10": return "599p";
            case "id_gold_20": return "1199p";
        }

        // Unlisted IDs get an empty label instead of null.
        return "";
    }

    /**
     * Return Bonus Coins that player receive
     */
    public static final int getBonusCoins(String productID)
    {
        switch(productID)
        {
            case "id_gold_1":  return 10;
            case "id_gold_3":  return 55;
            case "id_gold_5":  return 110;
            case "id_gold_10": return 260;
            case "id_gold_20": return 550;
        }

        return 0;
    }
}
