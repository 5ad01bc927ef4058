/*
 * Turns the optional feature config into model data, treating a null config or a missing field as
 * a default: enabled falls back to false and the device list to a fixed built-in set. Each device
 * entry, whether configured or built in, then passes through IBADeviceMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.IBAConfigData
import com.valsaro.coredata.utils.Mapper

object IBAConfigMapper : Mapper<IBAConfigDto?, IBAConfigData> {

    override fun map(input: IBAConfigDto?): IBAConfigData {

        // An explicitly empty device_list stays empty, because only null brings in the built-in
        // list.
        return IBAConfigData(
            enabled = input?.enabled ?: false,
            // Built-in list of compatible devices, used when the config has none
            deviceList = (input?.deviceList ?: listOf(
                IBADeviceDto("Wingtech", "WTRVL5G"),
                IBADeviceDto("Samsung", "SM-A025U"),
                IBADeviceDto("Samsung", "SM-G990U"),
                IBADeviceDto("Samsung", "SM-F926U"),
                IBADeviceDto("Samsung", "SM-F711U"),
                IBADeviceDto("Motorola", "XT2131-1"),
                IBADeviceDto("Motorola", "XT2163-4"),
                IBADeviceDto("Motorola", "XT2165-5"),
                IBADeviceDto("Bullitt", "S62"),
                IBADeviceDto("Bullitt", "S22"),
                IBADeviceDto("HMD", "TA-1399"),
                IBADeviceDto("TCL", "5087Z"),
            )).map {
                IBADeviceMapper.map(it)
            }
        )
    }
}
