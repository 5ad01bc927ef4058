/*
 * Orders data collection modules by their dependencies. getExecutionOrder runs Kahn's algorithm on
 * a copy of a map from each module to the modules it depends on, and returns an order in which
 * every module follows its dependencies. sort then reorders a module list in place to follow such
 * an order.
 */
package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

import com.valsaro.diagnostics.frameworks.datacollection.ISorter;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopologicalSorter implements ISorter {

    @Override
    public void sort(List<ModuleId> dcModuleList, List<ModuleId> executionOrder) {
        // Every listed module must appear in the order; an absent one would get index -1 from
        // indexOf and compare ahead of all others.
        if (!executionOrder.containsAll(dcModuleList)) {
            throw new IllegalArgumentException("Order must contain all modules from moduleList");
        }
        Collections.sort(dcModuleList, new ModuleComparator(executionOrder));
    }
    
    public class ModuleComparator implements Comparator<ModuleId> {
        private List<ModuleId> order;

        public ModuleComparator(List<ModuleId> order) {
            this.order = order;
        }
        @Override
        public int compare(ModuleId o1, ModuleId o2) {
            int io1 = order.indexOf(o1);
            int io2 = order.indexOf(o2);
            
            // Indices lie between 0 and the order's size, so the subtraction cannot overflow; with
            // order [A, B, C], compare(C, A) is 2 - 0 = 2 and C sorts after A.
            return io1 - io2;
        }
    }
    
    @Override
    public List<ModuleId> getExecutionOrder(Map<ModuleId, Set<ModuleId>> moduleDependencyMap) {
        List<ModuleId> list = new ArrayList<>(moduleDependencyMap.size());
        // Deep copying is needed because the algorithm removes edges from the dependency sets
        // We need to keep original map intact
        Map<ModuleId, Set<ModuleId>> map = deepCopy(moduleDependencyMap);
        // Kahn's algorithm: start with nodes without dependencies
        List<ModuleId> S;
        S = new ArrayList<>(); 
        for (ModuleId key : map.keySet()) {
            // A dependency that is not itself a key is never emitted, so the module naming it
            // keeps a non-empty set and ends up reported as a cycle.
            if (map.get(key).isEmpty()) {
                S.add(key);
            }
        }
        while (!S.isEmpty()) {
            ModuleId n = S.get(0);
            S.remove(0);
            
            list.add(n);
            // Nodes "with edge e from n to m" are extracted as keys of map m where n is dependency
            for (ModuleId m : map.keySet()) {
                Set<ModuleId> s = map.get(m);
                // Example: {A:{}, B:{A}, C:{A,B}} starts with S=[A]; emitting A empties B's set,
                // emitting B empties C's, giving [A, B, C].
                if (s.contains(n)) {
                    // removed edge e
                    s.remove(n);
                    // if m has no other incoming edges then
                    if (s.isEmpty()) {
                        S.add(m);
                    }
                }
            }
        }

        // Check for edges removal
        boolean isEdgesAvailable = false;
        for (Set<ModuleId> s : map.values()) {
            if (!s.isEmpty()) {
                isEdgesAvailable = true;
                break;
            }
        }
        
        if (isEdgesAvailable) {
            throw new IllegalArgumentException("There are cycles in dependencies");
        }
        return list;
    }

    private Map<ModuleId, Set<ModuleId>> deepCopy(Map<ModuleId, Set<ModuleId>> moduleDependencyMap) {
        Map<ModuleId, Set<ModuleId>> map = new HashMap<>();
        for (Map.Entry<ModuleId, Set<ModuleId>> entry : moduleDependencyMap.entrySet()) {
            Set<ModuleId> moduleSet = new HashSet<>();
            map.put(entry.getKey(), moduleSet);
            
            moduleSet.addAll(entry.getValue());
        }
        return map;
    }

}
