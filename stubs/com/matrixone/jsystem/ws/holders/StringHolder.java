package com.matrixone.jsystem.ws.holders;

/**
 * Stand-in for the platform web-service container's holder of one String out-parameter.
 */
public class StringHolder
{
    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
