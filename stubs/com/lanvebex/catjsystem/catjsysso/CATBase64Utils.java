package com.lanvebex.catjsystem.catjsysso;

import java.util.Base64;

/**
 * Stand-in for the platform's Base64 utility. Text that isn't Base64 throws
 * IllegalArgumentException.
 */
public class CATBase64Utils
{
    public static byte[] decode(String text)
    {
        return Base64.getDecoder().decode(text);
    }
}
