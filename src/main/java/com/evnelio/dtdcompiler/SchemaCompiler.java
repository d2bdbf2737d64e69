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
    thread.run();
  }
  public void run()
  {
      try
      {
        Runtime command = Runtime.getRuntime();
        command.exec("xjc -dtd "+xsdPath);
        System.out.println("Java Files Created ");
      }
      catch(Exception e)
      {
        System.out.println("exception "+e);
      }
  }
  public void sCompiler(String  xsdPath)
  {
    System.out.println("Output from SchemaCompiler - sCompiler");
    new SchemaCompiler();
    try
      {
       Runtime command = Runtime.getRuntime();
       command.exec("xjc -dtd "+xsdPath);
       System.out.println("Java Files Created ");
     }
     catch(Exception e)
     {
        System.out.println("exception "+e);
     }
  }
  public static void main(String[] arg)
  {
   new SchemaCompiler("F:\\ReportConfig.dtd");
   System.out.println("Completed");
  }
}
