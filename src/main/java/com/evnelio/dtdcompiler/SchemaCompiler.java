/*
 * Runs the xjc command with the -dtd option on a given schema path and copies its merged output to
 * standard output, failing when xjc exits with a non-zero code.
 */
package com.evnelio.dtdcompiler;

/**
 * Runs the JAXB xjc schema compiler on a DTD file.
 */
public class SchemaCompiler implements Runnable
{
  private String xsdPath=null;
  private Thread thread = null;
  public SchemaCompiler()
  {
  }
  public SchemaCompiler(String xsdPath)
  {
    this.xsdPath = xsdPath;
    thread = new Thread(this);
    thread.setName("MyThread");
    // Calling run directly executes it on the caller's thread, so the constructor returns only
    // after xjc finishes.
    thread.run();
  }
  public void run()
  {
      try
      {
        runXjc(xsdPath);
        System.out.println("Java Files Created ");
      }
      catch(Exception e)
      {
        System.out.println("exception "+e);
        throw new IllegalStateException("xjc did not generate the Java files", e);
      }
  }
  private static void runXjc(String xsdPath) throws java.io.IOException, InterruptedException
  {
    // The command is split on whitespace, so a path containing spaces becomes several arguments.
    String[] cmd = ("xjc -dtd "+xsdPath).trim().split("\\s+");
    Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    process.getOutputStream().close();
    java.io.InputStream in = process.getInputStream();
    try
    {
      byte[] buffer = new byte[4096];
      int n;
      // Output is drained before waitFor so the child process never blocks on a full pipe.
      while((n = in.read(buffer)) != -1)
      {
        System.out.write(buffer, 0, n);
      }
      System.out.flush();
    }
    finally
    {
      in.close();
    }
    int exitCode = process.waitFor();
    if(exitCode != 0)
    {
      // run and sCompiler wrap this as an IllegalStateException.
      throw new java.io.IOException("xjc exited with code "+exitCode);
    }
  }
  public void sCompiler(String  xsdPath)
  {
    System.out.println("Output from SchemaCompiler - sCompiler");
    new SchemaCompiler();
    try
      {
       runXjc(xsdPath);
       System.out.println("Java Files Created ");
     }
     catch(Exception e)
     {
        System.out.println("exception "+e);
        throw new IllegalStateException("xjc did not generate the Java files", e);
     }
  }
  public static void main(String[] arg)
  {
   new SchemaCompiler("F:\\ReportConfig.dtd");
   System.out.println("Completed");
  }
}
