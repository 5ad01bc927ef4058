package rem

import androidx.annotation.Keep

/**
 * The empty answer RemService returns when a report could not be signed or sent.
 */
@Keep
class PageViewBuilder : RemResponse()
