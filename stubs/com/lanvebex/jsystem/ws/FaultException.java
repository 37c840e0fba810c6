package com.lanvebex.jsystem.ws;

import com.matrixone.jsystem.ws.ErrorType;

/**
 * Stand-in for the platform web-service container's fault: the typed operations declare it.
 */
public class FaultException extends ErrorType
{
}
