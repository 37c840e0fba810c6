package com.matrixone.jsystem.ws;

/**
 * Stand-in for the platform web-service container's fault type: the checked exception that the
 * service operations declare.
 */
public class ErrorType extends Exception
{
    public ErrorType()
    {
    }

    public ErrorType(String message, Throwable cause)
    {
        super(message, cause);
    }
}
