/*
 * Shows one store wallpaper as a pager page. newInstance stores the item in the fragment's
 * arguments, and onCreateView reads it back, loads the full image with Glide, and fills the like
 * icon and count from StorePathConfig.
 */
package launcher.theme.config

import adapter.ThemeActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.model.x.launcher.R
import model.StoreItem
import store.StorePathConfig
import v2.LayoutWpDetailFragmentBinding

/**
 * One wallpaper of the wallpaper detail: the image with its download progress, and its like.
 */
class ThemeItemFragment : Fragment() {
    companion object {
        fun newInstance(item: StoreItem) = ThemeItemFragment().apply {
            // Arguments are kept when the system recreates the fragment, unlike constructor
            // parameters, so the item survives recreation.
            arguments = Bundle().apply { putSerializable("wallpaper_data", item) }
        }
    }

    /**
     * Set only in onCreateView; reading it before then throws, and so does calling binding().
     */
    lateinit var item: StoreItem
    private lateinit var mBinding: LayoutWpDetailFragmentBinding

    fun binding() = mBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        item = requireArguments().getSerializable("wallpaper_data") as StoreItem
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_wp_detail_fragment, container, false)
        mBinding.previewItem.setWallpaperItem(item)
        Glide.with(this).load(item.wallpaperUri).into(mBinding.previewItem.binding().previewImage)
        // The like state and count are read again from the store each time the view is made,
        // replacing whatever the passed item carried.
        item.isLiked = StorePathConfig.isWallpaperLiked(requireContext(), item.key)
        mBinding.likeIcon.setImageResource(if (item.isLiked) R.drawable.ic_love_selected else R.drawable.ic_love)
        item.likeCount = StorePathConfig.getWallpaperLikeCount(requireContext(), item)
        mBinding.likeCountText.text = "${item.likeCount}"
        mBinding.likeLayout.setOnClickListener(ThemeActionClickListener(this, 1))
        return mBinding.root
    }
}
