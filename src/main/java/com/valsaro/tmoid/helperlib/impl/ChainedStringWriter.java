/*
 * Collects text in memory through a PrintWriter over a StringWriter. Its print and println
 * overloads return this, so calls can be chained.
 */
package com.valsaro.tmoid.helperlib.impl;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ChainedStringWriter
{
    public StringWriter stringWriter;

    public PrintWriter printWriter;

    public ChainedStringWriter()
    {
        this.stringWriter = new StringWriter();
        this.printWriter = new PrintWriter(stringWriter);
    }

    /**
     * Flushes the PrintWriter first so any text it still buffers is included. The buffer is never
     * cleared, so each call returns everything written so far.
     */
    public String getString()
    {
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Text written directly to this writer also shows up in getString.
     */
    public PrintWriter getWriter()
    {
        return printWriter;
    }

    public ChainedStringWriter print(String s)
    {
        printWriter.print(s);
        return this;
    }

    /**
     * Like PrintWriter.println, this appends the line separator after the text.
     */
    public ChainedStringWriter println(String s)
    {
        printWriter.println(s);
        return this;
    }

    public ChainedStringWriter print(int i)
    {
        printWriter.print(i);
        return this;
    }

    public ChainedStringWriter println(int i)
    {
        printWriter.println(i);
        return this;
    }

    public ChainedStringWriter print(boolean b)
    {
        printWriter.print(b);
        return this;
    }

    public ChainedStringWriter println(boolean b)
    {
        printWriter.println(b);
        return this;
    }

    public ChainedStringWriter print(long l)
    {
        printWriter.print(l);
        return this;
    }

    public ChainedStringWriter println(long l)
    {
        printWriter.println(l);
        return this;
    }
}
