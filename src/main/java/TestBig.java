/*
 * Rounds a double to two decimals with HALF_UP by dividing by one as a BigDecimal, then prints
 * both values; 1000.92657788 becomes 1000.93.
 */
import java.math.BigDecimal;
import java.util.ArrayList;

public class TestBig
{
    public static void main (String args[])
    {
		double bc = 1000.92657788;
		float m = 0.9999f;
		float f[] = new float[90];
		
	BigDecimal iFValue = BigDecimal.valueOf(bc);
   ArrayList ab = new ArrayList();
   ab.size();
				BigDecimal iRfactor = BigDecimal.valueOf(1.00);		
				BigDecimal bgd = iFValue.divide(iRfactor, 2, BigDecimal.ROUND_HALF_UP);
	
				double db1 = bgd.doubleValue();
    System.out.println(" ==  bc ? "+bc+"  db1 ? "+db1);
    }
}
