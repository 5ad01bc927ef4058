package com.valsaro.cardengine.datarepository.network

// Converts an input of type I into an output of type O
interface Mapper<I, O>
{
    /**
     * Implementations return an O for every input; no failure channel.
     */
    fun map(input: I): O
}
