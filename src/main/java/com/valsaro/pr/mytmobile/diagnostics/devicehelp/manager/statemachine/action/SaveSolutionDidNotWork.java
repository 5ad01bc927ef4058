/*
 * Adds the context's current solution to the list of solutions that did not work, which is kept on
 * the recent-help row for the context's issue. The action ends without logging if any of these is
 * missing or empty: the context, the solution, the solution ID, the issue ID, the DAO or the
 * stored row. Solutions are matched by ID, so this action never adds a solution ID that the list
 * already holds. SendCurrentWorkerState attaches this list to the not-fixed event it rebuilds.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.coredata.devicehelp.model.Solution;

import java.util.ArrayList;
import java.util.List;

public final class SaveSolutionDidNotWork extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        if (context != null)
        {
            Solution solution = context.solution;
            if (solution != null)
            {
                String solutionId = solution.getId();
                // The solution ID is the duplicate key, so a solution with a null or empty ID is
                // never stored.
                if (!Strings.isNullOrEmpty(solutionId))
                {
                    if (!Strings.isNullOrEmpty(context.issueId))
                    {
                        RecentDeviceHelpDao recentIssuesDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
                        if (recentIssuesDao != null)
                        {
                            RecentDeviceHelp recentIssue = recentIssuesDao.get(context.issueId);
                            if (recentIssue != null)
                            {
                                // Linear scan by ID. For a stored list [A, B] and solution B, the
                                // loop sets isSaved at the second entry and stops, so nothing is
                                // written. For solution C, it runs to the end and C is appended.
                                boolean              isSaved                 = false;
                                List<Solution>       solutionsThatDidNotWork = recentIssue.getSolutionsThatDidNotWork();
                                if (solutionsThatDidNotWork != null)
                                {
                                    for (Solution curSolution:solutionsThatDidNotWork)
                                    {
                                        if (solutionId.equals(curSolution.getId()))
                                        {
                                            isSaved = true;
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    // A row with no list yet gets a fresh empty one, so the append
                                    // below has a list to add to.
                                    solutionsThatDidNotWork = new ArrayList<>();
                                }

                                if (!isSaved)
                                {
                                    solutionsThatDidNotWork.add(context.solution);
                                    // The list is set back on the row explicitly, because it may
                                    // be the new list created above and not yet attached.
                                    recentIssue.setSolutionsThatDidNotWork(solutionsThatDidNotWork);
                                    recentIssuesDao.insert(recentIssue);
                                    TmoLog.d("Solution saved as not working %s", solutionId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getName()
    {
        return ("Save solution did not work");
    }
}
