/*
 * Converts the possibly absent allow-list DTO into the domain config model by delegating the web
 * part.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AllowedListConfigData
import com.valsaro.coredata.utils.Mapper

internal object AllowedListMapper : Mapper<AllowedListDto?, AllowedListConfigData> {
  /**
   * A null input still builds a model, and the web mapper then receives null.
   */
  override fun map(input: AllowedListDto?): AllowedListConfigData =
    AllowedListConfigData(
      web = WebListConfigDataMapper.map(input?.web),
    )
}
