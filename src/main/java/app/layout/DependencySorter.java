/*
 * Orders the nodes of a dependency graph so that each node comes after everything it leads to,
 * using depth-first search. mGraph maps each node to the list of nodes it leads to.
 */
package app.layout;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencySorter {
	public final Pools.SimplePool mSortedViewPool;
	public final SimpleArrayMap mGraph;
	public final ArrayList mSortResult;
	public final HashSet mSortTmpVisited;

	public DependencySorter()
	{
		mSortedViewPool = new Pools.SimplePool(10);
		mGraph = new SimpleArrayMap();
		mSortResult = new ArrayList();
		mSortTmpVisited = new HashSet();
	}

	public final void visitNode(Object obj, ArrayList arraylist, HashSet hashset)
	{
		if (arraylist.contains(obj))
		{
			return;
		}
		// hashset holds the nodes on the current search path, so meeting one again means a cycle;
		// a node already in arraylist is finished and skipped.
		if (hashset.contains(obj))
		{
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
		hashset.add(obj);
		ArrayList arraylist1 = (ArrayList)mGraph.getOrDefault(obj, null);
		if (arraylist1 != null)
		{
			for (int i = 0; i < arraylist1.size(); i++)
			{
				visitNode(arraylist1.get(i), arraylist, hashset);
			}

		}
		hashset.remove(obj);
		// Appending after the children gives post-order: with A→[B] and B→[C], visiting A yields
		// C, B, A.
		arraylist.add(obj);
	}
}
