package com.matrixone.jsystem.ws;

/**
 * Stand-in for the platform web-service container's view of one call: the request and the reply.
 */
public interface IMethodData
{
}
