package com.evdedex.infra.model.types

/**
 * Why a connection task failed, as passed to the task callbacks and the TaskFailedEvent.
 * Each area of the SDK has its own enum of reasons implementing this type.
 */
interface FailureReason
