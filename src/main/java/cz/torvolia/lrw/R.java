package cz.torvolia.lrw;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_alarm_notification = 0x7f070075;
        public static int ic_launcher_background = 0x7f07007c;
        public static int ic_launcher_foreground = 0x7f07007d;
        public static int ic_launcher_live_foreground = 0x7f07007e;
        public static int ic_launcher_lrw = 0x7f07007f;
        public static int ic_notification = 0x7f070080;
        public static int ic_widget_refresh = 0x7f070081;
        public static int lorawan_gateway = 0x7f070082;
        public static int lorawan_transmitter = 0x7f070083;
        public static int lorawan_transmitter_offline = 0x7f070084;
        public static int meter_gas = 0x7f070085;
        public static int meter_impulses = 0x7f070086;
        public static int meter_water = 0x7f070087;
        public static int sensor_antenna = 0x7f070095;
        public static int sensor_battery = 0x7f070096;
        public static int sensor_oxygen_i2c = 0x7f070097;
        public static int sensor_oxygen_mv = 0x7f070098;
        public static int sensor_pt1000 = 0x7f070099;
        public static int sensor_temperature_humidity = 0x7f07009a;
        public static int widget_lrw_live_bg = 0x7f07009d;
        public static int widget_lrw_live_bg_offline = 0x7f07009e;
        public static int widget_lrw_live_bg_offline_pulse = 0x7f07009f;
        public static int widget_lrw_live_button = 0x7f0700a0;
        public static int widget_lrw_live_button_error = 0x7f0700a1;
        public static int widget_lrw_live_button_pulse = 0x7f0700a2;
        public static int widget_lrw_live_chip = 0x7f0700a3;
        public static int widget_lrw_live_chip_error = 0x7f0700a4;
        public static int widget_lrw_live_chip_offline_pulse = 0x7f0700a5;
        public static int widget_lrw_live_chip_pulse = 0x7f0700a6;
        public static int widget_lrw_live_chip_stale = 0x7f0700a7;
        public static int widget_lrw_live_dot = 0x7f0700a8;
        public static int widget_lrw_live_image_panel = 0x7f0700a9;
        public static int widget_lrw_live_progress = 0x7f0700aa;
        public static int widget_tx_waves_1 = 0x7f0700ab;
        public static int widget_tx_waves_2 = 0x7f0700ac;
        public static int widget_tx_waves_3 = 0x7f0700ad;
        public static int widget_tx_waves_anim = 0x7f0700ae;

        private drawable() {}
    }

    public static final class id {
        public static int widget_device = 0x7f0800c5;
        public static int widget_footer = 0x7f0800c6;
        public static int widget_freshness = 0x7f0800c7;
        public static int widget_gateway_image = 0x7f0800c8;
        public static int widget_refresh = 0x7f0800c9;
        public static int widget_root = 0x7f0800ca;
        public static int widget_signal_waves = 0x7f0800cb;
        public static int widget_status = 0x7f0800cc;
        public static int widget_summary = 0x7f0800cd;
        public static int widget_title = 0x7f0800ce;
        public static int widget_value = 0x7f0800cf;

        private id() {}
    }

    public static final class layout {
        public static int widget_lrw_live_overview = 0x7f0b002a;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_live = 0x7f0c0001;
        public static int ic_launcher_live_round = 0x7f0c0002;
        public static int ic_launcher_round = 0x7f0c0003;

        private mipmap() {}
    }

    public static final class raw {
        public static int loginfail = 0x7f0d0001;
        public static int loginload = 0x7f0d0002;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f0e001c;
        public static int gcm_defaultSenderId = 0x7f0e0045;
        public static int google_api_key = 0x7f0e0049;
        public static int google_app_id = 0x7f0e004a;
        public static int google_crash_reporting_api_key = 0x7f0e004b;
        public static int google_storage_bucket = 0x7f0e004c;
        public static int project_id = 0x7f0e008b;
        public static int widget_lrw_live_description = 0x7f0e0096;
        public static int widget_lrw_live_device_description = 0x7f0e0097;
        public static int widget_lrw_live_gateway_description = 0x7f0e0098;

        private string() {}
    }

    public static final class style {
        public static int Theme_Lrw = 0x7f0f010d;

        private style() {}
    }

    public static final class xml {
        public static int widget_lrw_live_device_info = 0x7f110000;
        public static int widget_lrw_live_gateway_info = 0x7f110001;
        public static int widget_lrw_live_overview_info = 0x7f110002;

        private xml() {}
    }
}
