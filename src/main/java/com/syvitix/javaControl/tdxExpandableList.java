/*
 * Keeps the groups and items of a tree menu for an ExpandableListView, each group holding its own
 * items in the order they were added. Callers add a group with AddGroupData, then add items to it
 * by group id with AddChildData, so a group must exist before its items go in. The list view asks
 * by position, which indexes the group list directly. The menu-id helpers look groups up by id and
 * return -1 when nothing matches. Every add calls notifyDataSetChanged, so an attached view
 * reloads.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;

/**
 * The groups and items of a tree menu, by their menu ids, as an ExpandableListView shows them.
 */
public class tdxExpandableList extends BaseExpandableListAdapter
{
	private final Context mContext;
	/**
	 * Insertion order is display order: a position the view passes in is an index into this list.
	 */
	private final ArrayList<Group> mGroups = new ArrayList<Group>();

	private static class Group
	{
		int mId;
		String mszName;
		int mIsCatalog;
		/**
		 * Only read back through GetExpandFlag, by position.
		 */
		int mExpandFlag;
		final ArrayList<Child> mChildren = new ArrayList<Child>();
	}

	private static class Child
	{
		int mId;
		String mszName;
	}

	public tdxExpandableList(Context context)
	{
		mContext = context;
	}

	public void AddGroupData(int nId, String szName, int nIsCatalog, int nExpandFlag)
	{
		Group group = new Group();
		group.mId = nId;
		group.mszName = szName;
		group.mIsCatalog = nIsCatalog;
		group.mExpandFlag = nExpandFlag;
		mGroups.add(group);
		// Without this, an attached list keeps its old group count and never shows the new group.
		notifyDataSetChanged();
	}

	/**
	 * Adds an item to the group of that id; nothing when the list has no such group.
	 */
	public void AddChildData(int nGroupId, String szName, int nId)
	{
		// With duplicate group ids the item goes to the first group added with that id.
		Group group = FindGroup(nGroupId);
		if (group == null)
			return;
		Child child = new Child();
		child.mId = nId;
		child.mszName = szName;
		group.mChildren.add(child);
		notifyDataSetChanged();
	}

	private Group FindGroup(int nGroupId)
	{
		// Linear search that returns the first match, so a later group reusing an id is never
		// reached by id.
		for (Group group : mGroups)
			if (group.mId == nGroupId)
				return group;
		return null;
	}

	/**
	 * Whether the list holds the group of that id.
	 */
	public boolean MenuInfList(int nGroupId)
	{
		return FindGroup(nGroupId) != null;
	}

	/**
	 * The id of the group at that position, or -1.
	 */
	public int GetGroupIdByPosition(int nGroupPos)
	{
		// With 3 groups, positions 0 to 2 give their ids, and 3 or -1 gives -1.
		return nGroupPos >= 0 && nGroupPos < mGroups.size() ? mGroups.get(nGroupPos).mId : -1;
	}

	/**
	 * The id of the item at that position of the group of that id, or -1.
	 */
	public int GetChildIdByPosition(int nGroupId, int nChildPos)
	{
		Group group = FindGroup(nGroupId);
		if (group == null || nChildPos < 0 || nChildPos >= group.mChildren.size())
			return -1;
		return group.mChildren.get(nChildPos).mId;
	}

	/**
	 * Above 0: the group at that position starts expanded.
	 */
	public int GetExpandFlag(int nGroupPos)
	{
		// Out of range gives 0, which reads as not expanded.
		return nGroupPos >= 0 && nGroupPos < mGroups.size() ? mGroups.get(nGroupPos).mExpandFlag : 0;
	}

	@Override
	public int getGroupCount()
	{
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// No range check here, unlike the id helpers, so this relies on the view passing positions
		// below getGroupCount.
		return mGroups.get(groupPosition).mChildren.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return mGroups.get(groupPosition).mszName;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return mGroups.get(groupPosition).mChildren.get(childPosition).mszName;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return mGroups.get(groupPosition).mId;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return mGroups.get(groupPosition).mChildren.get(childPosition).mId;
	}

	@Override
	public boolean hasStableIds()
	{
		// True says an id names the same row across data changes; the ids are the caller's menu
		// ids.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// Group rows are indented 15 and item rows 35, each scaled by GetHRate and truncated to
		// int, so items sit further right than their group.
		TextView text = MakeRow(convertView, (int) (15 * tdxAppFuncs.getInstance().GetHRate()));
		text.setText(mGroups.get(groupPosition).mszName);
		return text;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		TextView text = MakeRow(convertView, (int) (35 * tdxAppFuncs.getInstance().GetHRate()));
		text.setText(mGroups.get(groupPosition).mChildren.get(childPosition).mszName);
		return text;
	}

	private TextView MakeRow(View convertView, int nIndent)
	{
		// A recycled row is reused only if it is a TextView, and all styling is set again because
		// it may have been a group row before and now be an item row, or the other way round.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		text.setTextColor(Color.BLACK);
		text.setPadding(nIndent, 0, 0, 0);
		// The rows are children of a list view, hence AbsListView.LayoutParams; every row has the
		// same height, from GetCtrlHeight.
		text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetCtrlHeight()));
		return text;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
