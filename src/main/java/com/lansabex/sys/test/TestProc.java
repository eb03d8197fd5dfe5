/*
 * Prints how Date.toString renders a fixed epoch-millisecond value in the default time zone.
 */
package com.lansabex.sys.test;

import java.util.Date;

public class TestProc
{

    public static void main(String[] args)
    {
        Date date = new Date(1136788297000L);
        System.out.println(date.toString());
    }
}
