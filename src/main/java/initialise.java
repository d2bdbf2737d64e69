/**
 * Prints the length of a fixed string, then a greeting line.
 */
class initialise
{
	public static void main(String args[])
	{
		String s = "fdsgdfs";
		System.out.println(s.length());
		System.out.println("Hello World!");
	}
}
