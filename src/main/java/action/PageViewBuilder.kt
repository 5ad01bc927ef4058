package action

/**
 * The actions data source the repository is built with (ActionsRepositoryImpl.getInstance); one
 * instance per process.
 */
class PageViewBuilder private constructor() : EventHandler {
    companion object {
        @Volatile
        private var instance: PageViewBuilder? = null

        fun getInstance(): PageViewBuilder =
            instance ?: synchronized(this) {
                instance ?: PageViewBuilder().also { instance = it }
            }
    }
}
