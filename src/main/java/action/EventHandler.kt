package action

/**
 * The data source of the actions repository (ActionsRepositoryImpl takes it as actionsDataSource);
 * the repository calls no member of it yet.
 */
interface EventHandler
