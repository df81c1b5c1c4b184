package com.syvitix.tdxTxInterface;

/**
 * The transaction handler that the SDK hands its host.
 */
public class tdxTxInterfaceV2
{
}
