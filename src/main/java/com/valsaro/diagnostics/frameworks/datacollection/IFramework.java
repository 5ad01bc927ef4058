package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * Provides basic services for modules that wants to retain data,
 * interact with other modules and expose data to outer world.
 * <p>
 * Service provider represents basic Component framework functionality that is able to interact
 * with modules using event system and by their internal data.
 * <br/>Module can retain data and given other modules reactive access to it.
 *
 * <br/> <b><u>API update procedure</u></b>
 *
 * <br/><br/>In terms API design, in order to add new function one must:
 * <ol>
 * <li>add new method in the Frameworks API class thus making them open for development</li>
 * <li> change relative registrator or QueryBuilder implementation</li>
 * <li> All parts of the system should now only use abstraction through this interface and no other module specific interface</li>
 * </ol>
 *
 * <br/>
 * <br/> <b><u>SOLID: Reason of changing</u></b>
 *
 * <br/><br/>framework creates execution chain based information provided by modules,
 * with the application of that API and handles notifications, state transactions and execution order<br/>
 * Situations when this class is able to change:
 * <ul>
 * <li>registration procedure changes</li>
 * <li>introducing new module (system) requirements (Dagger / Rx etc.)</li>
 * </ul>
 *
 * <br/>
 * <br/> <b><u>SOLID: Responsibility</u></b>
 *
 * <br/><br/> defines modules registrations, all requests for interactions, and data querying before
 * component framework is started
 */
public interface IFramework {

    /**
     * Adds a module to the list of registered modules, IModule.onRegister(IRegistrators) gets evaluated
     * in order to compose the initial system state.
     *
     * @param module which should be added to the framework
     */
    void registerModule(IModule module);


}
