package com.zenrifen.networks.model

/**
 * The body of an HTTP 500 answer: a bare FormData, {"RetMsgCode": "...", "RetMessage": "..."}.
 */
class ErrorModel : FormData()
