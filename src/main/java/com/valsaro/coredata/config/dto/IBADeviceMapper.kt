/*
 * Stateless singleton mapper that builds a new IBADevice from an IBADeviceDto, passing
 * manufacturer then model as positional constructor arguments.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.IBADevice
import com.valsaro.coredata.utils.Mapper

object IBADeviceMapper : Mapper<IBADeviceDto, IBADevice> {

    override fun map(input: IBADeviceDto): IBADevice = IBADevice(input.manufacturer, input.model)

}
