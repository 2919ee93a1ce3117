/*
 * Shows the nearby people as a list: onCreateView binds the items list to a NearbyPeopleAdapter,
 * and setItems later swaps in a new list and refreshes the rows.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralatix.ble.R;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

public final class NearbyListFragment extends Fragment
{
    /**
     * Empty until setItems; onCreateView builds the adapter around this list.
     */
    ArrayList<NearbyPeople> items = new ArrayList();
    private View rootView;
    private NearbyPeopleAdapter adapter;
    private ListView listView;

    public NearbyListFragment()
    {
        new IdleHandler();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_normallist, null);
        rootView.findViewById(R.id.progressLayout);
        listView = (ListView)rootView.findViewById(R.id.listV);
        adapter = new NearbyPeopleAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlbumClickListener(this));
        // Pauses avatar loading in the shared image loader while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
        return rootView;
    }

    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * The adapter only exists after onCreateView, so this must be called once the view has been
     * created.
     */
    public final void setItems(final ArrayList<NearbyPeople> users)
    {
        this.items = users;
        adapter.setItems(users);
        adapter.notifyDataSetChanged();
    }
}
