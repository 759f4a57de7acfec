/*
 * Renders the messages between a child and a teacher. Each row shows the sender's avatar, name and
 * date, plus either text, a picture or a voice icon. getView inflates a row or reuses one whose
 * ViewHolder is kept in a keyed tag. ViewHolder.show then decides what to display from the message
 * type constants in MessageManager.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.model.MessageModel;

import java.util.List;

/**
 * 宝贝和某位老师之间的留言列表：文字、图片或语音
 */
public class MessageListAdapter extends BaseAdapter {

	/**
	 * Avatar options, drawn with a 180-pixel corner radius and with ic_userphoto given to the
	 * builder.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto).displayer(new RoundedBitmapDisplayer(180)).build();

	DisplayImageOptions imageOptions = DisplayImageOption.getHttpBuilder(R.drawable.default_image).build();

	protected ImageLoader mImageLoader;

	private List<MessageModel> mDataList;

	private LayoutInflater mInflater;

	public MessageListAdapter(Context context, List<MessageModel> messageList, ImageLoader imageLoader) {
		this.mDataList = messageList;
		this.mImageLoader = imageLoader;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.message_item, null);
			holder = new ViewHolder();
			holder.person_photo = (ImageView) view.findViewById(R.id.person_photo);
			holder.person_name = (TextView) view.findViewById(R.id.person_name);
			holder.message_text = (TextView) view.findViewById(R.id.message_text);
			holder.message_image = (ImageView) view.findViewById(R.id.message_image);
			holder.send_date = (TextView) view.findViewById(R.id.send_date);
			// The holder is stored under a resource-id key, and getTag must use this same key to
			// read it back.
			view.setTag(R.layout.message_item, holder);
			// A second keyed tag labels the row as a message under a separate key.
			view.setTag(R.string.leave_message_to_teacher, "message");
		} else {
			holder = (ViewHolder) view.getTag(R.layout.message_item);
		}
		holder.show(mDataList.get(position));
		return view;
	}

	class ViewHolder {
		ImageView person_photo;
		TextView person_name;
		TextView message_text;
		ImageView message_image;
		TextView send_date;

		void show(MessageModel message) {
			person_name.setText(message.getPersonName());
			send_date.setText(message.getSendDate());
			mImageLoader.displayImage(message.getPersonImage(), person_photo, options);
			// The text and picture views are switched as a pair: a text message shows only
			// message_text, and any other type shows only message_image.
			message_text.setVisibility(message.getMessageType() == MessageManager.TEXT ? View.VISIBLE : View.GONE);
			message_image.setVisibility(message.getMessageType() == MessageManager.TEXT ? View.GONE : View.VISIBLE);
			// Example: an IMAGE message loads its file path into message_image, a VOICE message
			// shows a fixed audio drawable, and any other type, TEXT included, sets the text.
			switch (message.getMessageType()) {
				case MessageManager.IMAGE:
					mImageLoader.displayImage(message.getFilePath(), message_image, imageOptions);
					break;
				case MessageManager.VOICE:
					// Cancelling first stops a load that an earlier image row started on this
					// recycled view from later replacing the voice icon.
					mImageLoader.cancelDisplayTask(message_image);
					message_image.setImageResource(R.drawable.compose_audio_playing_receive3);
					break;
				default:
					// Unknown types also end up here. Their text is set but stays hidden, because
					// message_image is the visible view for them.
					message_text.setText(message.getMessageContent());
					break;
			}
		}
	}
}
