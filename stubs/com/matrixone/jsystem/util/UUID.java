package com.matrixone.jsystem.util;

/**
 * Stand-in for the platform's id utility: new random ids as hex text.
 */
public class UUID
{
    public static String getNewUUIDHEXString()
    {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
